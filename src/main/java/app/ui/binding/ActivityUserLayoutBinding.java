/*
 * Maps nine views from the root, passes eight of them to ActivityUserLayoutBase and keeps the root
 * as mboundView0. It then follows the data-binding dirty-flag cycle: invalidateAll and the
 * activity-user setter set bits in mDirtyFlags and request a rebind, and executeBindings consumes
 * those bits. Only the invalidate-all bit leads to any work, which is attaching the click
 * listener. The click reads the view model at the moment it happens, so replacing the model needs
 * no rebind.
 */
package app.ui.binding;

import android.view.View;

import client.boonbon.boonbonsdk.common.SdkBaseViewModel;

/**
 * Binds the activity-user layout. The only behaviour is that a click on backButtonView calls
 * navigateBack() on the view model.
 */
public class ActivityUserLayoutBinding extends ActivityUserLayoutBase implements app.ui.generated.callback.BindingClickCallback.BindingClickHandler {

        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

        /**
         * Slots 0 and 1 have no id entry. They hold the root and backButtonView, and the
         * constructor resets both of their tags to null.
         */
        public static final android.util.SparseIntArray sViewsWithIds;
        static

        {
            sIncludes = null;

            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.brisara.R.id.settingsAgeTopBarFrameLayout, 2);
            sViewsWithIds.put(com.brisara.R.id.settingsBackImageView, 3);
            sViewsWithIds.put(com.brisara.R.id.homeTopBarTextView, 4);
            sViewsWithIds.put(com.brisara.R.id.frameLayout2, 5);
            sViewsWithIds.put(com.brisara.R.id.textView16, 6);
            sViewsWithIds.put(com.brisara.R.id.activityUserNestedScrollView, 7);
            sViewsWithIds.put(com.brisara.R.id.activityUserLinearLayout, 8);
        }
        // views

        public final android.widget.LinearLayout mboundView0;

        // listeners
        public final android.view.View.OnClickListener mCallback2;

        public ActivityUserLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        }

        public ActivityUserLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    ,(android.widget.LinearLayout) bindings[8]
                    ,(androidx.core.widget.NestedScrollView) bindings[7]
                    ,(android.view.View) bindings[1]
                    ,(android.widget.FrameLayout) bindings[5]
                    ,(android.widget.TextView) bindings[4]
                    ,(android.widget.FrameLayout) bindings[2]
                    ,(android.widget.ImageView) bindings[3]
                    ,(android.widget.TextView) bindings[6]
            );
            this.backButtonView.setTag(null);
            android.widget.LinearLayout _boundView0 = (android.widget.LinearLayout)bindings[0];
            this.mboundView0 = _boundView0;
                this.mboundView0.setTag(null);
            this.setRootTag(root);
            // listeners
            mCallback2 = new app.ui.generated.callback.BindingClickCallback(this, 1);
            // Invalidate through the looper
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Overwrites any earlier bits rather than adding to them; 0x4 is the only bit
                    // executeBindings tests.
                    mDirtyFlags = 0x4L;
            }

            requestRebind();
        }

        /**
         * True from construction until a pass clears the bits, and true again after invalidateAll
         * or setActivityUserViewModel.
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
                // Id 3 takes the activity-user view model and id 2 the shared one. Any other id
                // returns false and stores nothing, and a value of the wrong class fails its cast.
                if (3 == variableId) {
                setActivityUserViewModel((com.brisara.onboard.activityuser.ActivityUserViewModel) variable);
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
            // Stored only, with no dirty bit or rebind, and nothing in this class reads it.
            this.mSharedViewModel = SharedViewModel;
        }
        public void setActivityUserViewModel(com.brisara.onboard.activityuser.ActivityUserViewModel ActivityUserViewModel) {
            this.mActivityUserViewModel = ActivityUserViewModel;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings tests only 0x4, so the rebind requested here
            // finds nothing to do.
            mDirtyFlags |= 0x1L;
        }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Nothing is observed, since the local field count is 0, so no field change can ever
            // need a rebind.
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                // The bits are taken and cleared under the lock, so a setter running during this
                // pass sets bits for the next pass instead of having them wiped.
                mDirtyFlags = 0;
            }
            // batch finished
            if ((dirtyFlags & 0x4L) != 0) {

                // The listener object never changes, so attaching it on a full invalidate is
                // enough.
                this.backButtonView.setOnClickListener(mCallback2);
            }
        }
        // callback impls
        @Override
        public final void onClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // activityUserViewModel
            SdkBaseViewModel activityUserViewModel = this.mActivityUserViewModel;
            // activityUserViewModel != null
            boolean activityUserViewModelJavaLangObjectNull = false;

            // A click with no view model set is ignored. navigateBack is called through the
            // local's type, SdkBaseViewModel, and the assignment above requires
            // ActivityUserViewModel to extend that type.
            activityUserViewModelJavaLangObjectNull = (activityUserViewModel) != (null);
            if (activityUserViewModelJavaLangObjectNull) {

                activityUserViewModel.navigateBack();
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): activityUserViewModel
            flag 2 (0x4L): invalidate all
        flag mapping end*/
}
