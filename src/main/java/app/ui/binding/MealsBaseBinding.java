/*
 * Holds the typed views of the meals layout and its two view-model variables. A subclass passes
 * every view in once through the constructor, and the view fields stay fixed after that. The
 * view-model fields are plain public references that remain null until something assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.meals.MealsViewModel;

public abstract class MealsBaseBinding extends ViewDataBinding {

  // views
  public final android.widget.ImageView mealsIconImage;
  public final androidx.cardview.widget.CardView mealsCard;
  public final android.widget.FrameLayout mealsContainer;
  public final android.widget.LinearLayout mealsLayout;
  public final android.view.View mealsDividerOne;
  public final android.view.View mealsDividerTwo;
  public final android.widget.FrameLayout mealsBackground;

  // variables
  public MealsViewModel mMealsViewModel;

  public SharedViewModel mSharedViewModel;

  /**
   * The seven views are positional. Swapping two arguments of the same type, such as the two
   * divider Views or the two FrameLayouts, would still compile but store the wrong view in each
   * field.
   */
  public MealsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mealsIconImage, CardView mealsCard, FrameLayout mealsContainer,
      LinearLayout mealsLayout, View mealsDividerOne, View mealsDividerTwo,
      FrameLayout mealsBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mealsIconImage = mealsIconImage;
    this.mealsCard = mealsCard;
    this.mealsContainer = mealsContainer;
    this.mealsLayout = mealsLayout;
    this.mealsDividerOne = mealsDividerOne;
    this.mealsDividerTwo = mealsDividerTwo;
    this.mealsBackground = mealsBackground;
  }
}
