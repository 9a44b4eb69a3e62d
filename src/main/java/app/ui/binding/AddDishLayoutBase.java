/*
 * Holds the add-dish layout's views as final fields under ViewDataBinding, including five edit
 * texts named editText0 to editText4. It also holds settable references to the add-dish and shared
 * view models. AddDishLayoutBinding builds it from its mapBindings array and manages the view
 * models and their rebinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class AddDishLayoutBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout kkalContainerLayout;
    public final android.widget.LinearLayout othersContainerLayout;
    /**
     * The subclass gives each editText field a string tag equal to its own digit; for example,
     * editText1 gets "1".
     */
    public final androidx.appcompat.widget.AppCompatEditText editText1;
    public final android.widget.TextView saveTextView;
    public final android.widget.TextView kkalTitleTextView;
    public final android.widget.TextView nameTitleTextView;
    public final android.widget.TextView parameterTitleTextView;
    public final android.widget.FrameLayout topBarLayout;
    public final androidx.appcompat.widget.AppCompatEditText editText4;
    public final androidx.appcompat.widget.AppCompatEditText editText0;
    public final androidx.appcompat.widget.AppCompatEditText editText3;
    public final androidx.appcompat.widget.AppCompatEditText editText2;
    /**
     * These are public and non-final so the subclass setters can replace them. Both read as null
     * until set, and the subclass click handler checks the add-dish model for null.
     */
    public com.brisara.ui.screens.addmydish.AddDishViewModel mAddDishViewModel;
    public com.brisara.data.SharedViewModel mSharedViewModel;

    public AddDishLayoutBase(Object _bindingComponent, View _root, int _localFieldCount,
                                android.widget.LinearLayout kkalContainerLayout,
                                android.widget.LinearLayout othersContainerLayout,
                                androidx.appcompat.widget.AppCompatEditText editText1,
                                android.widget.TextView saveTextView,
                                android.widget.TextView kkalTitleTextView,
                                android.widget.TextView nameTitleTextView,
                                android.widget.TextView parameterTitleTextView,
                                android.widget.FrameLayout topBarLayout,
                                androidx.appcompat.widget.AppCompatEditText editText4,
                                androidx.appcompat.widget.AppCompatEditText editText0,
                                androidx.appcompat.widget.AppCompatEditText editText3,
                                androidx.appcompat.widget.AppCompatEditText editText2) {
        // The observer-slot count goes to ViewDataBinding; AddDishLayoutBinding passes 1, for the
        // save-enabled LiveData.
        super( _bindingComponent, _root, _localFieldCount);
        this.kkalContainerLayout = kkalContainerLayout;
        this.othersContainerLayout = othersContainerLayout;
        this.editText1 = editText1;
        this.saveTextView = saveTextView;
        this.kkalTitleTextView = kkalTitleTextView;
        this.nameTitleTextView = nameTitleTextView;
        this.parameterTitleTextView = parameterTitleTextView;
        this.topBarLayout = topBarLayout;
        this.editText4 = editText4;
        this.editText0 = editText0;
        this.editText3 = editText3;
        this.editText2 = editText2;
    }
}
