/*
 * Binds the add-dish screen. The constructor maps fifteen views and sets their tags, while setters
 * and a LiveData observer mark bits in mDirtyFlags. executeBindings then reads the add-dish view
 * model and passes it, its placeholder and its save-enabled LiveData into binding adapters on the
 * edit texts and the save text. Two views carry click listeners that go back or save through the
 * view model. A change in the save-enabled LiveData rebinds only the save text, while replacing
 * the view model rebinds everything that depends on it.
 */
package app.ui.binding;

import android.view.View;

public class AddDishLayoutBinding extends AddDishLayoutBase implements app.ui.generated.callback.BindingClickCallback.BindingClickHandler {

        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

        public static final android.util.SparseIntArray sViewsWithIds;
        static

        {
            sIncludes = null;

            sViewsWithIds = new android.util.SparseIntArray();
            // Ids map to slots 9 to 14. Slots 0 to 8 have no id entry, and the constructor resets
            // or replaces their tags.
            sViewsWithIds.put(com.brisara.R.id.addDishTopBarFrameLayout, 9);
            sViewsWithIds.put(com.brisara.R.id.addDishTitleName, 10);
            sViewsWithIds.put(com.brisara.R.id.addDishTitleParameter, 11);
            sViewsWithIds.put(com.brisara.R.id.addDishContainerKkalLinearLayout, 12);
            sViewsWithIds.put(com.brisara.R.id.addDishTitleKkal, 13);
            sViewsWithIds.put(com.brisara.R.id.addDishContainerOthersLinearLayout, 14);
        }
        // views

        public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        /**
         * mboundView1 is taken from slot 2 and mboundView2 from slot 3, so the field numbers are
         * not the slot numbers.
         */
        public final android.view.View mboundView1;
        public final android.view.View mboundView2;

        // listeners
        public final android.view.View.OnClickListener mCallback8;
        public final android.view.View.OnClickListener mCallback7;

        /**
         * LiveData changes arrive with fieldId 0. That case sets bit 0x1 and returns true, which
         * tells ViewDataBinding a rebind is needed; any other fieldId is ignored.
         */
        public final boolean onChangeBooleanLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> booleanLiveData, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        public AddDishLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // Fifteen slots, numbered 0 to 14; 14 is the highest id entry.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        }

        public AddDishLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // One observer slot is reserved: slot 0, which both updateLiveDataRegistration and
            // onFieldChange use.
            super(bindingComponent, root, 1
                    ,(android.widget.LinearLayout) bindings[12]
                    ,(android.widget.LinearLayout) bindings[14]
                    ,(androidx.appcompat.widget.AppCompatEditText) bindings[5]
                    ,(android.widget.TextView) bindings[1]
                    ,(android.widget.TextView) bindings[13]
                    ,(android.widget.TextView) bindings[10]
                    ,(android.widget.TextView) bindings[11]
                    ,(android.widget.FrameLayout) bindings[9]
                    ,(androidx.appcompat.widget.AppCompatEditText) bindings[8]
                    ,(androidx.appcompat.widget.AppCompatEditText) bindings[4]
                    ,(androidx.appcompat.widget.AppCompatEditText) bindings[7]
                    ,(androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
            // Slots 5, 8, 4, 7 and 6 become editText1, editText4, editText0, editText3 and
            // editText2, and each edit text's tag is reset to its own digit. saveTextView (slot 1)
            // and the two plain views get null instead.
            this.editText1.setTag("1");
            this.saveTextView.setTag(null);
            this.editText4.setTag("4");
            this.editText0.setTag("0");
            androidx.constraintlayout.widget.ConstraintLayout _boundView0 = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
            this.mboundView0 = _boundView0;
                this.mboundView0.setTag(null);
            android.view.View _boundView1 = (android.view.View)bindings[2];
            this.mboundView1 = _boundView1;
                this.mboundView1.setTag(null);
            android.view.View _boundView2 = (android.view.View)bindings[3];
            this.mboundView2 = _boundView2;
                this.mboundView2.setTag(null);
            this.editText3.setTag("3");
            this.editText2.setTag("2");
            this.setRootTag(root);
            // listeners
            mCallback8 = new app.ui.generated.callback.BindingClickCallback(this, 2);
            // Source id 1 pairs with case 1 in onClick (navigateBack), and source id 2 with case 2
            // (saveDish).
            mCallback7 = new app.ui.generated.callback.BindingClickCallback(this, 1);
            // Invalidate through the looper
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Overwrites all bits with 0x8. Every mask in executeBindings includes 0x8, so
                    // the next pass runs every block.
                    mDirtyFlags = 0x8L;
            }

            requestRebind();
        }

        /**
         * Any set bit counts as pending, including 0x1 from the LiveData.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;
                // Id 3 is the add-dish view model and id 2 the shared view model. Other ids return
                // false, and a value of the wrong class fails its cast.
                if (3 == variableId) {
                setAddDishViewModel((com.brisara.ui.screens.addmydish.AddDishViewModel) variable);
            }
            else if (2 == variableId) {
                setSharedViewModel((com.brisara.data.SharedViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setSharedViewModel(com.brisara.data.SharedViewModel SharedViewModel) {
            // Stored without a dirty bit or rebind, and executeBindings never reads it.
            this.mSharedViewModel = SharedViewModel;
        }
        public void setAddDishViewModel(com.brisara.ui.screens.addmydish.AddDishViewModel AddDishViewModel) {
            this.mAddDishViewModel = AddDishViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself, which feeds every block except the listener
            // block.
            mDirtyFlags |= 0x2L;
        }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeBooleanLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            // Snapshot then clear under the lock, so bits set during this pass (such as a LiveData
            // change) wait for the next pass.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String addDishViewModelPlaceholder = null;
            java.lang.Boolean addDishViewModelSaveEnabledLiveDataGetValue = null;
            androidx.lifecycle.LiveData<java.lang.Boolean> addDishViewModelSaveEnabledLiveData = null;
            com.brisara.ui.screens.addmydish.AddDishViewModel addDishViewModel = this.mAddDishViewModel;

            // 0xb is 0x8 | 0x2 | 0x1. The inner 0xa test (0x8 | 0x2) reads the placeholder only on
            // a full invalidate or a new view model, so a save-enabled change alone leaves it
            // null.
            if ((dirtyFlags & 0xbL) != 0) {

                if ((dirtyFlags & 0xaL) != 0) {
                        if (addDishViewModel != null) {
                            // read addDishViewModel.placeholder
                            addDishViewModelPlaceholder = addDishViewModel.getPlaceholder();
                        }
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                        if (addDishViewModel != null) {
                            // read addDishViewModel.saveEnabledLive
                            addDishViewModelSaveEnabledLiveData = addDishViewModel.getSaveEnabledLive();
                        }
                        // Re-points observer slot 0 at the current view model's LiveData, or at
                        // null when there is no view model. This way a LiveData from a replaced
                        // model no longer triggers rebinds.
                        updateLiveDataRegistration(0, addDishViewModelSaveEnabledLiveData);

                        if (addDishViewModelSaveEnabledLiveData != null) {
                            // read addDishViewModel.saveEnabledLive.getValue()
                            addDishViewModelSaveEnabledLiveDataGetValue = addDishViewModelSaveEnabledLiveData.getValue();
                        }
            }
            // batch finished
            if ((dirtyFlags & 0xaL) != 0) {

                // This block is skipped when only bit 0x1 is set, so the null placeholder from
                // that case never reaches these adapters. Each edit text gets the view model
                // first, then the placeholder.
                com.brisara.bindingadapters.AddDishBindingAdapterKt.viewModelAddDishBindingAdapter(this.editText1, addDishViewModel);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.editText1, addDishViewModelPlaceholder);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.viewModelAddDishBindingAdapter(this.editText4, addDishViewModel);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.editText4, addDishViewModelPlaceholder);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.viewModelAddDishBindingAdapter(this.editText0, addDishViewModel);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.editText0, addDishViewModelPlaceholder);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.viewModelAddDishBindingAdapter(this.editText3, addDishViewModel);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.editText3, addDishViewModelPlaceholder);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.viewModelAddDishBindingAdapter(this.editText2, addDishViewModel);
                com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.editText2, addDishViewModelPlaceholder);
            }
            if ((dirtyFlags & 0xbL) != 0) {

                // Receives the LiveData object rather than its current value. It also runs on bit
                // 0x1 alone, so a save-enabled change reaches the save text.
                com.brisara.bindingadapters.AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.saveTextView, addDishViewModelSaveEnabledLiveData);
            }
            if ((dirtyFlags & 0x8L) != 0) {

                // The callbacks are final, so they are attached only on a full invalidate.
                // mboundView1 (slot 2) goes back and mboundView2 (slot 3) saves.
                this.mboundView1.setOnClickListener(mCallback7);
                this.mboundView2.setOnClickListener(mCallback8);
            }
        }
        // callback impls
        @Override
        public final void onClick(int sourceId , android.view.View callbackArg_0) {
            // With a null view model, either click does nothing, and any sourceId other than 1 or
            // 2 falls through the switch with no effect.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // addDishViewModel
                    com.brisara.ui.screens.addmydish.AddDishViewModel addDishViewModel = this.mAddDishViewModel;
                    // addDishViewModel != null
                    boolean addDishViewModelJavaLangObjectNull = false;

                    addDishViewModelJavaLangObjectNull = (addDishViewModel) != (null);
                    if (addDishViewModelJavaLangObjectNull) {

                        addDishViewModel.navigateBack();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // addDishViewModel
                    com.brisara.ui.screens.addmydish.AddDishViewModel addDishViewModel = this.mAddDishViewModel;
                    // addDishViewModel != null
                    boolean addDishViewModelJavaLangObjectNull = false;

                    addDishViewModelJavaLangObjectNull = (addDishViewModel) != (null);
                    if (addDishViewModelJavaLangObjectNull) {

                        addDishViewModel.saveDish();
                    }
                    break;
                }
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): addDishViewModel.saveEnabledLive
            flag 1 (0x2L): addDishViewModel
            flag 3 (0x8L): invalidate all
        flag mapping end*/
}
