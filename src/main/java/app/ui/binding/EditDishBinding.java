/*
 * Holds the views of an edit-dish layout and two view model references that a subclass assigns.
 * The constructor only forwards the local field count to ViewDataBinding and stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditDishBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatEditText dishNameInput;
    public final TextView dishKkalText;
    /**
     * Non-final and unset here; the subclass setters assign this field and mEditDishViewModel.
     */
    public com.brisara.data.SharedViewModel mSharedViewModel;
    public final androidx.appcompat.widget.AppCompatEditText dishAmountInput;
    public final LinearLayout dishKkalContainer;
    public final LinearLayout dishOthersContainer;
    public final androidx.appcompat.widget.AppCompatEditText dishWeightInput;
    public final TextView dishProteinText;
    public final TextView dishFatText;
    public final TextView dishCarbText;
    public final TextView dishTitleText;
    public final FrameLayout editDishTopBar;
    public final androidx.appcompat.widget.AppCompatEditText dishNoteInput;
    public final FrameLayout dishExtraContainer;
    public com.brisara.ui.screens.myproduct.editdish.EditDishViewModel mEditDishViewModel;
    public final androidx.appcompat.widget.AppCompatEditText dishUnitInput;

    /**
     * Views arrive by position, and five parameters share the AppCompatEditText type. A caller
     * that swaps two of them still compiles but wires the wrong fields. Note that dishAmountInput
     * and dishUnitInput come last here, although the fields are declared in another order.
     */
    public EditDishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText dishNameInput
        , TextView dishKkalText
        , LinearLayout dishKkalContainer
        , LinearLayout dishOthersContainer
        , androidx.appcompat.widget.AppCompatEditText dishWeightInput
        , TextView dishProteinText
        , TextView dishFatText
        , TextView dishCarbText
        , TextView dishTitleText
        , FrameLayout editDishTopBar
        , androidx.appcompat.widget.AppCompatEditText dishNoteInput
        , FrameLayout dishExtraContainer
        , androidx.appcompat.widget.AppCompatEditText dishAmountInput
        , androidx.appcompat.widget.AppCompatEditText dishUnitInput
    ) {
        // _localFieldCount tells the base class how many LiveData slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.dishNameInput = dishNameInput;
        this.dishKkalText = dishKkalText;
        this.dishKkalContainer = dishKkalContainer;
        this.dishOthersContainer = dishOthersContainer;
        this.dishWeightInput = dishWeightInput;
        this.dishProteinText = dishProteinText;
        this.dishFatText = dishFatText;
        this.dishCarbText = dishCarbText;
        this.dishTitleText = dishTitleText;
        this.editDishTopBar = editDishTopBar;
        this.dishNoteInput = dishNoteInput;
        this.dishExtraContainer = dishExtraContainer;
        this.dishAmountInput = dishAmountInput;
        this.dishUnitInput = dishUnitInput;
    }
}
