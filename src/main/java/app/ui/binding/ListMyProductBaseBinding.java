/*
 * Holds the typed view references and the two view-model variables for the product list screen, so
 * a concrete subclass can cast the views it mapped from the layout and pass them up once. Every
 * view field is final and set only in the constructor, while the view-model fields stay null until
 * a subclass setter assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.myproduct.list.ListMyProductViewModel;

public abstract class ListMyProductBaseBinding extends ViewDataBinding {

  // views
  public final android.widget.LinearLayout containerLayout;
  public final androidx.recyclerview.widget.RecyclerView productRecyclerView;
  public final android.view.View dividerView;
  public final android.widget.ImageView settingsBackImageView;
  public final android.widget.FrameLayout settingsTopBarFrameLayout;

  // variables
  public ListMyProductViewModel mListMyProductViewModel;

  public SharedViewModel mSharedViewModel;

  /**
   * The views arrive by position, so a subclass must pass them in exactly this order, and the
   * component, root and observed-slot count go straight to ViewDataBinding.
   */
  public ListMyProductBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, RecyclerView productRecyclerView, View dividerView,
      ImageView settingsBackImageView, FrameLayout settingsTopBarFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.productRecyclerView = productRecyclerView;
    this.dividerView = dividerView;
    this.settingsBackImageView = settingsBackImageView;
    this.settingsTopBarFrameLayout = settingsTopBarFrameLayout;
  }
}
