/*
 * Maps the start layout's two views: the root, kept as rootLayout, and the view with id avi in
 * slot 1, which goes to AbstractStartBinding. The two variables it accepts are only stored and no
 * expression is bound. As a result, executeBindings merely clears the dirty bits.
 */
package app.ui.binding;

import android.view.View;

public class StartLayoutBinding extends AbstractStartBinding {

        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

        public static final android.util.SparseIntArray sViewsWithIds;
        static

        {
            sIncludes = null;

            sViewsWithIds = new android.util.SparseIntArray();
            // Only slot 1 has an id entry; slot 0 is the root, whose tag the constructor resets.
            sViewsWithIds.put(com.brisara.R.id.avi, 1);
        }
        // views
        public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

        public StartLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }

        public StartLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    ,(com.wang.avi.AVLoadingIndicatorView) bindings[1]
            );
            androidx.constraintlayout.widget.ConstraintLayout _boundView0 = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
            this.rootLayout = _boundView0;
                this.rootLayout.setTag(null);
            this.setRootTag(root);
            // Invalidate through the looper
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Sets only the invalidate-all bit, and the pass this requests just clears it,
                    // since there is nothing to bind.
                    mDirtyFlags = 0x4L;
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
                // Id 1 takes an Integer stored as progressValue and id 3 the start view model;
                // other ids return false. Neither value is bound to a view.
                if (1 == variableId) {
                setIntegerValue((java.lang.Integer) variable);
            }
            else if (3 == variableId) {
                setStartViewModel((com.brisara.start.StartViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setIntegerValue(java.lang.Integer IntegerValue) {
            // Stored only, with no dirty bit, notification or rebind after it. Nothing in this
            // class reads the field, which is inherited from AbstractStartBinding.
            this.progressValue = IntegerValue;
        }
        public void setStartViewModel(com.brisara.start.StartViewModel StartViewModel) {
            this.startViewModel = StartViewModel;
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                // Clears every bit under the lock, which is what makes hasPendingBindings return
                // false afterwards.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 2 (0x4L): invalidate all
        flag mapping end*/
}
