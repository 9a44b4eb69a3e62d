/*
 * Setting the edit model marks bit 0x8 and requests a rebind. executeBindings then reads the
 * model's error-message and can-save LiveData into slots 0 and 1, passes the model and its
 * placeholder to adapters on each input, and attaches three click listeners on a full invalidate.
 * Emissions from those two LiveData come back through onFieldChange as bits 0x1 and 0x2, which
 * refresh only dishTitleText and dishProteinText respectively. Click source ids 1, 2 and 3 become
 * navigateBack, deleteDish and updateDish.
 */
package app.ui.binding;

import android.view.View;

import app.ui.generated.callback.BindingClickCallback;

import com.brisara.R;

/**
 * Binds the edit-dish layout to EditDishViewModel. Three click callbacks route through
 * onClick by source id.
 */
public class EditDishBindingImpl extends EditDishBinding implements BindingClickCallback.BindingClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout ids here fill slots 11 to 16 of the 17-slot bindings array, and the lower slots are
     * the bound views the constructor retags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editDishTopBarFrameLayout, 11);
        sViewsWithIds.put(R.id.frameLayout, 12);
        sViewsWithIds.put(R.id.editDishTitleName, 13);
        sViewsWithIds.put(R.id.editDishContainerKkalLinearLayout, 14);
        sViewsWithIds.put(R.id.editDishTitleKkal, 15);
        sViewsWithIds.put(R.id.editDishContainerOthersLinearLayout, 16);
    }
    /**
     * These bound views have no field in the base class. They are kept here so that
     * executeBindings can attach listeners to slots 2 and 3.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.view.View mboundView2;
    public final android.view.View mboundView3;
    /**
     * Each callback carries its source id: mCallback1 (id 1) goes on mboundView2, mCallback2 (id
     * 2) on mboundView3 and mCallback3 (id 3) on dishKkalText.
     */
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public EditDishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public EditDishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the LiveData slot count, matching onFieldChange cases 0 and 1. The views are
        // passed in the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            );
        // The five input fields keep a distinct string tag after construction, while the other
        // bound views have their tags cleared to null.
        this.dishNameInput.setTag("4");
        this.dishKkalText.setTag(null);
        this.dishWeightInput.setTag("1");
        this.dishProteinText.setTag(null);
        this.dishTitleText.setTag(null);
        this.dishNoteInput.setTag("0");
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.dishAmountInput.setTag("3");
        this.dishUnitInput.setTag("2");
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickCallback(this, 3);
        mCallback1 = new BindingClickCallback(this, 1);
        mCallback2 = new BindingClickCallback(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10 before the first pass, and
        // every mask in executeBindings contains 0x10.
        invalidateAll();
    }

    /**
     * Assigning 0x10 instead of OR-ing loses nothing, since that bit alone passes every mask in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 routes to the shared model, id 3 to the edit model, and other ids return false. A wrong
     * type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setSharedViewModel((com.brisara.data.SharedViewModel) variable);
        }
        else if (3 == variableId) {
            setEditDishViewModel((com.brisara.ui.screens.myproduct.editdish.EditDishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. Unlike setEditDishViewModel, it sets no dirty bit, sends no
     * property change and requests no rebind.
     */
    public void setSharedViewModel(com.brisara.data.SharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
    }
    /**
     * Bit 0x8 lies in masks 0x1b, 0x19, 0x18 and 0x1a, so a new model re-reads both LiveData and
     * the placeholder and re-runs the adapters on every input.
     */
    public void setEditDishViewModel(com.brisara.ui.screens.myproduct.editdish.EditDishViewModel EditDishViewModel) {
        this.mEditDishViewModel = EditDishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slot 0 is the LiveData from getErrorMessages and slot 1 the one from getCanSaveLive, as
     * registered in executeBindings. A true result asks the base class for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDishName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSaveEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies only in masks 0x1b and 0x19, so an emission re-reads that LiveData and updates
     * just dishTitleText.
     */
    public final boolean onChangeDishName(androidx.lifecycle.LiveData<java.lang.String> DishName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies only in masks 0x1b and 0x1a, so an emission updates just dishProteinText.
     */
    public final boolean onChangeSaveEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> SaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock keeps any change that arrives during this pass
     * for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean editDishViewModelSaveEnabledValue = null;
        com.brisara.ui.screens.myproduct.editdish.EditDishViewModel editDishViewModel = mEditDishViewModel;
        java.lang.String editDishViewModelDishNameValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> editDishViewModelSaveEnabled = null;
        java.lang.String editDishViewModelGetPlaceholder = null;
        androidx.lifecycle.LiveData<java.lang.String> editDishViewModelDishName = null;

        // 0x1b is the union of the inner masks 0x19, 0x18 and 0x1a, so the whole read section is
        // skipped when none of them would match.
        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 is 0x10 | 0x8 | 0x1, that is a full invalidate, a new model or an
                // error-message emission.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (editDishViewModel != null) {
                            // read editDishViewModel.getErrorMessages()
                            editDishViewModelDishName = editDishViewModel.getErrorMessages();
                        }
                        // Registering even a null LiveData takes slot 0 off any LiveData of a
                        // previous model.
                        updateLiveDataRegistration(0, editDishViewModelDishName);


                        if (editDishViewModelDishName != null) {
                            editDishViewModelDishNameValue = editDishViewModelDishName.getValue();
                        }
                }
                // The placeholder is a plain value, not LiveData, so it is re-read only on a full
                // invalidate or a new model (0x18).
                if ((dirtyFlags & 0x18L) != 0) {

                        if (editDishViewModel != null) {
                            // read editDishViewModel.getPlaceholder()
                            editDishViewModelGetPlaceholder = editDishViewModel.getPlaceholder();
                        }
                }
                // 0x1a is 0x10 | 0x8 | 0x2. For example, a can-save emission gives flags 0x2,
                // which passes 0x1b and 0x1a but fails 0x19 and 0x18.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (editDishViewModel != null) {
                            // read editDishViewModel.getCanSaveLive()
                            editDishViewModelSaveEnabled = editDishViewModel.getCanSaveLive();
                        }
                        updateLiveDataRegistration(1, editDishViewModelSaveEnabled);


                        if (editDishViewModelSaveEnabled != null) {
                            editDishViewModelSaveEnabledValue = editDishViewModelSaveEnabled.getValue();
                        }
                }
        }
        // Each input gets the placeholder adapter and then the model adapter. Both arguments are
        // null when no edit model is set.
        if ((dirtyFlags & 0x18L) != 0) {
            com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.dishNameInput, editDishViewModelGetPlaceholder);
            com.brisara.bindingadapters.EditDishBindingAdapterKt.viewModelEditDishBindingAdapter(this.dishNameInput, editDishViewModel);
            com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.dishWeightInput, editDishViewModelGetPlaceholder);
            com.brisara.bindingadapters.EditDishBindingAdapterKt.viewModelEditDishBindingAdapter(this.dishWeightInput, editDishViewModel);
            com.brisara.bindingadapters.EditDishBindingAdapterKt.viewModelEditDishBindingAdapter(this.dishNoteInput, editDishViewModel);
            com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.dishAmountInput, editDishViewModelGetPlaceholder);
            com.brisara.bindingadapters.EditDishBindingAdapterKt.viewModelEditDishBindingAdapter(this.dishAmountInput, editDishViewModel);
            com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.dishUnitInput, editDishViewModelGetPlaceholder);
            com.brisara.bindingadapters.EditDishBindingAdapterKt.viewModelEditDishBindingAdapter(this.dishUnitInput, editDishViewModel);
        }
        // The callbacks are fixed objects, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.dishKkalText.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter receives the can-save LiveData itself, not its current value.
            com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.dishProteinText, editDishViewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter receives the error-message LiveData itself, not its current value.
            com.brisara.bindingadapters.AddDishBindingAdapterKt.selectedItemTextBindingAdapter(this.dishTitleText, editDishViewModelDishName);
        }
    }

    /**
     * The model is copied to a local first, so a setter running meanwhile cannot make it null
     * between the check and the call. A null model or an unknown source id makes the click do
     * nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean editDishViewModelJavaLangObjectNull = false;
        com.brisara.ui.screens.myproduct.editdish.EditDishViewModel editDishViewModel = mEditDishViewModel;
        // editDishViewModel != null
        boolean editDishViewModelJavaLangObjectNull1 = false;

        switch(sourceId) {
            case 1: {
                // editDishViewModel != null
                editDishViewModelJavaLangObjectNull = (editDishViewModel) != (null);
                if (editDishViewModelJavaLangObjectNull) {

                    editDishViewModel.navigateBack();
                }
                break;
            }
            case 2: {
                // editDishViewModel != null
                editDishViewModelJavaLangObjectNull1 = (editDishViewModel) != (null);
                if (editDishViewModelJavaLangObjectNull1) {

                    editDishViewModel.deleteDish();
                }
                break;
            }
            case 3: {
                // editDishViewModel != null
                editDishViewModelJavaLangObjectNull = (editDishViewModel) != (null);
                if (editDishViewModelJavaLangObjectNull) {

                    editDishViewModel.updateDish();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editDishViewModel.getErrorMessages()
        flag 1 (0x2L): editDishViewModel.getCanSaveLive()
        flag 2 (0x4L): sharedViewModel
        flag 3 (0x8L): editDishViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
