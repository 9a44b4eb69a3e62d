/*
 * A ViewDataBinding for in_app_buttons. mapBindings collects the root and the three TextViews with
 * ids into slots, the constructor exposes them as fields, and a single dirty flag runs the rebind
 * cycle, which has nothing to apply.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisara.R;

/**
 * Binds the in-app buttons layout: two link buttons and the text between them. The layout has no
 * variables or expressions; the view sets the texts and click listeners itself.
 */
public class InAppButtonsBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is always the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.middleText, 2);
        sViewsWithIds.put(R.id.secondButton, 3);
    }

    public final TextView firstButton;

    public final TextView middleText;

    public final TextView secondButton;

    /**
     * Starts with all bits set, so bindings count as pending before the first execution.
     */
    private long mDirtyFlags = -1L;

    public InAppButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public InAppButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked for this layout.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.firstButton = (TextView) bindings[1];
        this.middleText = (TextView) bindings[2];
        this.secondButton = (TextView) bindings[3];
        // Tags the root with this binding, so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough, since there is only the single empty binding step.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is accepted by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
