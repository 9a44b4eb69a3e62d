/*
 * Binds a one-page layout that has no variables and observes no LiveData. The constructor maps
 * four views, and executeBindings only clears the dirty flags, so the binding never updates the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisara.R;

public class OnePageBinding extends OnePageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The frame, animation and text views carry no binding tag and are found by id in slots 1 to
     * 3; slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout2, 1);
        sViewsWithIds.put(R.id.onePageLottieAnimationView, 2);
        sViewsWithIds.put(R.id.textView6, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public OnePageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings builds four slots, one for each view passed to the base class or kept as
        // rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public OnePageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x1, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for any id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass, since there is nothing to copy into
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
