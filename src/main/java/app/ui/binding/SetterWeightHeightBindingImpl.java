/*
 * Binds a settings layout to a SetterWeightHeightViewModel. At run time its one job is to make a
 * click on viewC call saveChanges on the current model. It observes no LiveData, so the only dirty
 * bits are 0x1 from setViewModel and 0x4 from invalidateAll, and executeBindings acts only on 0x4
 * by attaching the click listener. The constructor maps six view slots and builds the callback
 * before calling invalidateAll, so the first pass attaches the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.generated.callback.BindingClickCallback;

import com.brisara.R;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.setting.setterweightheight.SetterWeightHeightViewModel;

public class SetterWeightHeightBindingImpl extends SetterWeightHeightBinding implements BindingClickCallback.BindingClickHandler {


    /* Identifiers */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * These ids fill slots 2 to 5. Slot 0 is the root and slot 1 is a tagged view, giving six
     * slots in all.
     */
    public static final SparseIntArray viewIdsSparseArray;
    static {
        includedLayouts = null;
        viewIdsSparseArray = new SparseIntArray();
        viewIdsSparseArray.put(R.id.settingsTopBarFrameLayout, 2);
        viewIdsSparseArray.put(R.id.settingsBackImageView, 3);
        viewIdsSparseArray.put(R.id.homeTopBarTextView, 4);
        viewIdsSparseArray.put(R.id.contSettingsFrameLayout, 5);
    }


    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    /**
     * ids
     */
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener backClickListener;


    public SetterWeightHeightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsSparseArray));
    }


    public SetterWeightHeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. Slot 1 becomes viewC, the view that receives the click listener.
        super(bindingComponent,
                root, 0,
                (FrameLayout) bindings[5],
                (TextView)bindings[4],
                (View)bindings[1],
                (ImageView) bindings[3],
                (FrameLayout) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag that mapBindings used to find viewC, as is done for the root layout
        // above.
        this.viewC.setTag(null);

        setRootTag(root);
        this.backClickListener = new BindingClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Uses the same ids as the proportion binding: 3 for the view model and 2 for the shared
        // view model. Any other id returns false.
        if (3 == variableId) {
            setViewModel((SetterWeightHeightViewModel) value);
        }
        else if (2 == variableId) {
            setSharedViewModel((SharedViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    /* Set/Update */
    public void setSharedViewModel(SharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    public void setViewModel(SetterWeightHeightViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 triggers a rebind, but executeBindings checks only 0x4, so nothing on screen
            // changes. onClick reads viewModel at click time, so the new model still takes effect.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}



    /* BindingClickHandler */
    /**
     * 1: backClickListener
     */
    @Override
    public final void onClick(int viewIndex, View view) {
        // viewIndex is ignored because backClickListener, with index 1, is the only callback. A
        // click when no model is set does nothing.
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.saveChanges();
        }
    }


    /* UI */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means bits set during this pass lead to a
        // new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener. This happens once after construction,
        // and again only if invalidateAll is called.
        if ((dirtyFlags & 0x4L) != 0) {
            this.viewC.setOnClickListener(backClickListener);
        }
    }
}
