/*
 * Builds the weight-and-height binding from ten mapped views, then runs the dirty-flag cycle.
 * Setters and a LiveData observer set bits and request a rebind, and executeBindings reads the
 * shared view model's count LiveData, observes it in slot 0 and passes it on. A full invalidate
 * also attaches the single click listener. The weight-and-height view model is used only at click
 * time, so replacing it binds nothing.
 */
package app.ui.binding;

import android.view.View;

/**
 * Binds the weight-and-height layout. The shared count is passed to the settings text adapter on
 * thirdTextView, and clicks on firstDivider call resetState on the weight-and-height view model.
 */
public class WeightHeightLayoutBinding extends AbstractWeightAndHeightBinding implements app.ui.generated.callback.BindingClickCallback.BindingClickHandler {

        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

        public static final android.util.SparseIntArray sViewsWithIds;
        static

        {
            sIncludes = null;

            sViewsWithIds = new android.util.SparseIntArray();
            // Ids fill slots 3 to 9; slots 0 to 2 have no id entry.
            sViewsWithIds.put(com.brisara.R.id.frameLayout2, 3);
            sViewsWithIds.put(com.brisara.R.id.widgetConstraintLayout, 4);
            sViewsWithIds.put(com.brisara.R.id.threePageLottieAnimationView, 5);
            sViewsWithIds.put(com.brisara.R.id.genderTextView, 6);
            sViewsWithIds.put(com.brisara.R.id.systemTextView, 7);
            sViewsWithIds.put(com.brisara.R.id.view4, 8);
            sViewsWithIds.put(com.brisara.R.id.contSettingsWeightHeightFrameLayout, 9);
        }
        // listeners
        public final android.view.View.OnClickListener mCallback2;

        public WeightHeightLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }

        public WeightHeightLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // One observer slot is reserved: slot 0, for the shared count LiveData registered in
            // executeBindings.
            super(bindingComponent, root, 1
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                    ,(android.widget.FrameLayout) bindings[9]
                    ,(android.widget.FrameLayout) bindings[3]
                    ,(android.widget.TextView) bindings[6]
                    ,(android.widget.TextView) bindings[7]
                    ,(android.widget.TextView) bindings[1]
                    ,(android.view.View) bindings[2]
                    ,(com.airbnb.lottie.LottieAnimationView) bindings[5]
                    ,(android.view.View) bindings[8]
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
                this.bottomLayout.setTag(null);
                this.thirdTextView.setTag(null);
                this.firstDivider.setTag(null);
            this.setRootTag(root);
            // listeners
            mCallback2 = new app.ui.generated.callback.BindingClickCallback(this, 1);
            // Invalidate through the looper
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x8 is part of every mask executeBindings tests, so the pass after this
                    // redoes both the count and the listener.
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
                // Id 2 is the shared view model and id 3 the weight-and-height view model. Any
                // other id returns false, and a value of the wrong class fails its cast.
                if (2 == variableId) {
                setSharedViewModel((com.brisara.data.SharedViewModel) variable);
            }
            else if (3 == variableId) {
                setWeightAndHeightViewModel((com.brisara.onboard.three.WeightAndHeightViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setSharedViewModel(com.brisara.data.SharedViewModel SharedViewModel) {
            this.sharedViewModel = SharedViewModel;
        synchronized(this) {
            // 0x4 is inside the 0xd mask, so a new shared model makes the next pass re-read its
            // count LiveData and move the observer to it.
            mDirtyFlags |= 0x4L;
        }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        public void setWeightAndHeightViewModel(com.brisara.onboard.three.WeightAndHeightViewModel WeightAndHeightViewModel) {
            this.weightAndHeightViewModel = WeightAndHeightViewModel;
        synchronized(this) {
            // 0x2 is in no tested mask, so the requested pass binds nothing. onClick still sees
            // the new model because it reads the field on each click.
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
                    return onChangeSharedViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            return false;
        }
        public final boolean onChangeSharedViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> SharedViewModelCount, int fieldId) {
            // LiveData changes arrive with fieldId 0. That case sets bit 0x1, and the true result
            // tells ViewDataBinding to rebind.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                // Snapshot and clear under the lock, so bits set while binding wait for the next
                // pass.
                mDirtyFlags = 0;
            }
            androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelCountData = null;
            com.brisara.data.SharedViewModel sharedViewModel = this.sharedViewModel;
            java.lang.Integer sharedViewModelCountDataValue = null;

            // 0xd is 0x8 | 0x4 | 0x1. A count change sets just 0x1, and 0xd & 0x1 = 0x1 is
            // nonzero, so the LiveData is fetched again and re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (sharedViewModel != null) {
                            // read sharedViewModel.count
                            sharedViewModelCountData = sharedViewModel.getCountData();
                        }
                        // Points slot 0 at the current count LiveData, or at null when no shared
                        // model is set. This way a replaced model's LiveData stops triggering
                        // rebinds.
                        updateLiveDataRegistration(0, sharedViewModelCountData);

                        if (sharedViewModelCountData != null) {
                            // read sharedViewModel.count.getValue()
                            sharedViewModelCountDataValue = sharedViewModelCountData.getValue();
                        }
            }
            // batch finished
            if ((dirtyFlags & 0xdL) != 0) {

                // The adapter gets the LiveData object itself, or null when there is no shared
                // view model.
                com.brisara.bindingadapters.SettingsBindingAdapterKt.settingsSystemInfoBindingAdapter(this.thirdTextView, sharedViewModelCountData);
            }
            if ((dirtyFlags & 0x8L) != 0) {

                // The listener is final, so it is attached only on a full invalidate.
                this.firstDivider.setOnClickListener(mCallback2);
            }
        }
        // callback impls
        @Override
        public final void onClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // weightAndHeightViewModel
            com.brisara.onboard.three.WeightAndHeightViewModel weightAndHeightViewModel = this.weightAndHeightViewModel;
            // weightAndHeightViewModel != null
            boolean weightAndHeightViewModelJavaLangObjectNull = false;

            // A click with no weight-and-height view model set is ignored. sourceId is not
            // checked, because mCallback2 is the only callback.
            weightAndHeightViewModelJavaLangObjectNull = (weightAndHeightViewModel) != (null);
            if (weightAndHeightViewModelJavaLangObjectNull) {

                weightAndHeightViewModel.resetState();
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): sharedViewModel.count
            flag 1 (0x2L): weightAndHeightViewModel
            flag 2 (0x4L): sharedViewModel
            flag 3 (0x8L): invalidate all
        flag mapping end*/
}
