/*
 * Binds the no-photo screen. Setters and a LiveData observer set bits in mDirtyFlags and request a
 * rebind. executeBindings reads the shared view model's filtered-items LiveData, observes it in
 * slot 0 and passes it to a count adapter on homeTopBarTextView. Two button views get click
 * listeners that call goBack or updateSaveState on the no-photo view model, read at click time.
 * Changing the shared model or its list rebinds the count, while changing the no-photo model binds
 * nothing and only affects later clicks.
 */
package app.ui.binding;

import android.view.View;

public class NoPhotoLayoutBinding extends NoPhotoLayoutBase implements app.ui.generated.callback.BindingClickCallback.BindingClickHandler {

        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

        public static final android.util.SparseIntArray sViewsWithIds;
        static

        {
            sIncludes = null;

            sViewsWithIds = new android.util.SparseIntArray();
            // Ids fill slots 4 to 9. Slots 0 to 3 have no id entry, and the constructor resets
            // their tags to null.
            sViewsWithIds.put(com.brisara.R.id.viewBottomTabLayout, 4);
            sViewsWithIds.put(com.brisara.R.id.noPhotoViewPager2, 5);
            sViewsWithIds.put(com.brisara.R.id.noPhotoViewPager2View, 6);
            sViewsWithIds.put(com.brisara.R.id.homeTopBarFrameLayout, 7);
            sViewsWithIds.put(com.brisara.R.id.backImageView, 8);
            sViewsWithIds.put(com.brisara.R.id.textView10, 9);
        }
        // views

        public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        // listeners
        public final android.view.View.OnClickListener mCallback3;
        public final android.view.View.OnClickListener mCallback4;

        /**
         * A list change arrives with fieldId 0. That case sets bit 0x1 and returns true so
         * ViewDataBinding schedules a rebind; any other fieldId is ignored.
         */
        public final boolean onChangeListLiveData(androidx.lifecycle.MutableLiveData<java.util.List<app.calorie.data.Dish>> listLiveData, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        public NoPhotoLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }

        public NoPhotoLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 1
                    ,(android.widget.ImageView) bindings[8]
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                    ,(androidx.viewpager2.widget.ViewPager2) bindings[5]
                    ,(android.view.View) bindings[6]
                    ,(android.view.View) bindings[3]
                    ,(android.view.View) bindings[2]
                    ,(android.widget.TextView) bindings[9]
                    ,(android.widget.TextView) bindings[1]
                    ,(com.brisara.utils.TabLayoutEx) bindings[4]
            );
            androidx.constraintlayout.widget.ConstraintLayout _boundView0 = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
            this.mboundView0 = _boundView0;
                this.mboundView0.setTag(null);
            this.firstButton.setTag(null);
            this.secondButton.setTag(null);
            this.homeTopBarTextView.setTag(null);
            this.setRootTag(root);
            // listeners
            mCallback3 = new app.ui.generated.callback.BindingClickCallback(this, 1);
            // Source id 1 is case 1 in onClick (goBack), and source id 2 is case 2
            // (updateSaveState).
            mCallback4 = new app.ui.generated.callback.BindingClickCallback(this, 2);
            // Invalidate through the looper
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Every mask executeBindings tests contains 0x8, so this single bit makes the
                    // next pass redo everything.
                    mDirtyFlags = 0x8L;
            }

            requestRebind();
        }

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
                // Id 3 is the no-photo view model and id 2 the shared view model. Other ids return
                // false and store nothing.
                if (3 == variableId) {
                setNoPhotoViewModel((com.brisara.ui.screens.itemsnophoto.NoPhotoViewModel) variable);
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
            this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            // Bit 0x4 is part of the 0xd mask, so a new shared model makes the next pass re-read
            // its filtered items and rebind the count.
            mDirtyFlags |= 0x4L;
        }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        public void setNoPhotoViewModel(com.brisara.ui.screens.itemsnophoto.NoPhotoViewModel NoPhotoViewModel) {
            this.mNoPhotoViewModel = NoPhotoViewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so the requested pass binds
            // nothing. onClick still picks up the new model because it reads the field on every
            // click.
            mDirtyFlags |= 0x2L;
        }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot 0 is the only observed field, so any other slot returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangeListLiveData((androidx.lifecycle.MutableLiveData<java.util.List<app.calorie.data.Dish>>) object, fieldId);
            }
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                // Snapshot then clear under the lock, so a change made during this pass is kept
                // for the next one.
                mDirtyFlags = 0;
            }
            androidx.lifecycle.LiveData<java.util.List<app.calorie.data.Dish>> listLiveData = null;
            com.brisara.data.SharedViewModel sharedViewModel = this.mSharedViewModel;
            java.util.List<app.calorie.data.Dish> listLiveDataGetValue = null;

            // 0xd is 0x8 | 0x4 | 0x1, covering a full invalidate, a new shared model or a list
            // change. For example, a list change sets only 0x1; 0xd & 0x1 is nonzero, so the
            // LiveData is read again and the count rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (sharedViewModel != null) {
                            // read sharedViewModel.listLiveData
                            listLiveData = sharedViewModel.getFilteredItems();
                        }
                        // Keeps slot 0 on the current shared model's LiveData. With no shared
                        // model, null is passed and the slot follows nothing.
                        updateLiveDataRegistration(0, listLiveData);

                        if (listLiveData != null) {
                            // read sharedViewModel.listLiveData.getValue()
                            listLiveDataGetValue = listLiveData.getValue();
                        }
            }
            // batch finished
            if ((dirtyFlags & 0x8L) != 0) {

                // firstButton (slot 3) gets mCallback4, which is source 2 (updateSaveState), and
                // secondButton (slot 2) gets mCallback3, which is source 1 (goBack). The callbacks
                // never change, so only a full invalidate attaches them.
                this.firstButton.setOnClickListener(mCallback4);
                this.secondButton.setOnClickListener(mCallback3);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // The adapter receives the LiveData object rather than the list value, and
                // receives null when there is no shared model.
                com.brisara.bindingadapters.ScannerBindingAdapterKt.homeTopBarTextViewCountBindingAdapter(this.homeTopBarTextView, listLiveData);
            }
        }
        // callback impls
        @Override
        public final void onClick(int sourceId , android.view.View callbackArg_0) {
            // With no no-photo view model set, either click is ignored, and any other source id
            // falls through.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // noPhotoViewModel
                    com.brisara.ui.screens.itemsnophoto.NoPhotoViewModel noPhotoViewModel = this.mNoPhotoViewModel;
                    // noPhotoViewModel != null
                    boolean noPhotoViewModelJavaLangObjectNull = false;

                    noPhotoViewModelJavaLangObjectNull = (noPhotoViewModel) != (null);
                    if (noPhotoViewModelJavaLangObjectNull) {

                        noPhotoViewModel.goBack();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // noPhotoViewModel
                    com.brisara.ui.screens.itemsnophoto.NoPhotoViewModel noPhotoViewModel = this.mNoPhotoViewModel;
                    // noPhotoViewModel != null
                    boolean noPhotoViewModelJavaLangObjectNull = false;

                    noPhotoViewModelJavaLangObjectNull = (noPhotoViewModel) != (null);
                    if (noPhotoViewModelJavaLangObjectNull) {

                        noPhotoViewModel.updateSaveState();
                    }
                    break;
                }
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): sharedViewModel.listLiveData
            flag 1 (0x2L): noPhotoViewModel
            flag 2 (0x4L): sharedViewModel
            flag 3 (0x8L): invalidate all
        flag mapping end*/
}
