/*
 * Holds the add-meals layout's views as final fields under ViewDataBinding, together with settable
 * add-meals and shared view-model references. Because the view fields are final, a subclass must
 * supply every view in this constructor call.
 */
package app.ui.binding;

import android.view.View;

public abstract class AddMealsLayoutBase extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatEditText mealNameEditText;
    public final android.widget.TextView titleTextView;
    public final android.widget.ImageView photoImageView;
    public final androidx.cardview.widget.CardView photoCardView;
    public final android.widget.FrameLayout contentFrameLayout;
    public final android.view.View firstDividerView;
    public final android.view.View secondDividerView;
    public final android.widget.FrameLayout bottomFrameLayout;
    /**
     * These are public and non-final so they can be replaced after construction; both are null
     * until assigned.
     */
    public com.brisara.ui.screens.meals.addmeals.AddMealsViewModel mAddMealsViewModel;
    public com.brisara.data.SharedViewModel mSharedViewModel;

    public AddMealsLayoutBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 androidx.appcompat.widget.AppCompatEditText mealNameEditText,
                                 android.widget.TextView titleTextView,
                                 android.widget.ImageView photoImageView,
                                 androidx.cardview.widget.CardView photoCardView,
                                 android.widget.FrameLayout contentFrameLayout,
                                 android.view.View firstDividerView,
                                 android.view.View secondDividerView,
                                 android.widget.FrameLayout bottomFrameLayout) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed fields
        // from it; the views are then stored in the order given.
        super( _bindingComponent, _root, _localFieldCount);
        this.mealNameEditText = mealNameEditText;
        this.titleTextView = titleTextView;
        this.photoImageView = photoImageView;
        this.photoCardView = photoCardView;
        this.contentFrameLayout = contentFrameLayout;
        this.firstDividerView = firstDividerView;
        this.secondDividerView = secondDividerView;
        this.bottomFrameLayout = bottomFrameLayout;
    }
}
