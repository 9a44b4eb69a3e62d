/*
 * Binds the add-meal screen layout to an add-meals view model. The constructor maps the inflated
 * views, and executeBindings copies view-model state into them whenever bits in mDirtyFlags show
 * that something changed. The save-enabled LiveData is observed as local field 0, so its updates
 * come back through onFieldChange and set bit 0x1. Setting the add-meals view model sets bit 0x2,
 * and invalidateAll sets bit 0x8. Clicks on the two divider views come back through onClick, which
 * passes them to the view model only when one has been set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisara.R;
import com.brisara.bindingadapters.AddDishBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.meals.addmeals.AddMealsViewModel;

import app.ui.generated.callback.BindingClickCallback;

public class AddMealsBinding extends AddMealsLayoutBase implements BindingClickCallback.BindingClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids that carry no binding tag to their slots 4 to 9 in the bindings array;
     * slots 0 to 3 are filled from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topMarginView, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.addMealTitleTextView, 6);
        sViewsWithIds.put(R.id.addMealEditText, 7);
        sViewsWithIds.put(R.id.homeTopBarFrameLayout, 8);
        sViewsWithIds.put(R.id.backImageView, 9);
    }

    public final ConstraintLayout mboundView0;
    public final TextView mboundView1;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * Bit set of pending work, always read and written under synchronized(this): 0x1 means the
     * save-enabled LiveData changed, 0x2 means the view model was replaced, and 0x8 means a full
     * refresh.
     */
    public long mDirtyFlags;

    public AddMealsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a 10-slot array, one slot per bound view, and hands it to the
        // second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AddMealsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which leaves room for the single LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.FrameLayout) bindings[8]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (FrameLayout) bindings[4]
                );
        // -1L marks every bit dirty, and invalidateAll at the end narrows it to 0x8, which still
        // passes every mask checked in executeBindings.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used, once the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.firstDividerView.setTag(null);
        this.secondDividerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickCallback(this, 2);
        // mCallback1 carries 2, the saveMeal case in onClick, and mCallback2 carries 1, the
        // navigateBack case; executeBindings attaches them to the first and second divider views.
        mCallback2 = new BindingClickCallback(this, 1);
        // Schedules the first executeBindings pass with only the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier partial bits are dropped; 0x8 alone
                // already selects every block in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 and 3 are the variable ids this layout accepts; any other id leaves the binding
        // unchanged and returns false, so the caller knows it was not taken.
        if (2 == variableId) {
            setSharedViewModel((SharedViewModel) variable);
        }
        else if (3 == variableId) {
            setAddMealsViewModel((AddMealsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference and sets no dirty bit or rebind, so this call alone never reruns
     * executeBindings.
     */
    public void setSharedViewModel(SharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
    }

    public void setAddMealsViewModel(AddMealsViewModel AddMealsViewModel) {
        this.mAddMealsViewModel = AddMealsViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read saveEnabled from the new view model and register
            // it again.
            mDirtyFlags |= 0x2L;
        }
        // Uses id 3, the same id that setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so every other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAddMealsViewModelSaveEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAddMealsViewModelSaveEnabled(androidx.lifecycle.LiveData<Boolean> addMealsViewModelSaveEnabled, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true lets the base class
        // schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> addMealsViewModelSaveEnabled = null;
        com.brisara.ui.screens.meals.addmeals.AddMealsViewModel addMealsViewModel = mAddMealsViewModel;

        // 0xb is 0x8 | 0x2 | 0x1. Example: after setAddMealsViewModel the flags are 0x2. Then 0x2
        // & 0xb is nonzero, so saveEnabled is re-read and the adapter reruns, while 0x2 & 0x8 is
        // zero, so the listeners are left as they were.
        if ((dirtyFlags & 0xbL) != 0) {
                if (addMealsViewModel != null) {
                    // read addMealsViewModel.saveEnabled
                    addMealsViewModelSaveEnabled = addMealsViewModel.getSaveEnabled();
                }
                // Registering the LiveData as local field 0 is what routes its later value changes
                // into onFieldChange; with no view model set, null is passed here.
                updateLiveDataRegistration(0, addMealsViewModelSaveEnabled);

                if (addMealsViewModelSaveEnabled != null) {
                    Boolean addMealsViewModelSaveEnabledValue = addMealsViewModelSaveEnabled.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // The adapter gets the LiveData itself, not its current value, and gets null when
                // no view model is set.
                AddDishBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.mboundView1, addMealsViewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callbacks are final and never change, so they are attached only on a full
            // refresh.
            this.firstDividerView.setOnClickListener(mCallback1);
            this.secondDividerView.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The field is read into a local once, so the null check and the call use the same
                // reference; a click before a view model is set does nothing.
                com.brisara.ui.screens.meals.addmeals.AddMealsViewModel addMealsViewModel = mAddMealsViewModel;
                // addMealsViewModel != null
                boolean addMealsViewModelJavaLangObjectNull = false;

                addMealsViewModelJavaLangObjectNull = (addMealsViewModel) != (null);
                if (addMealsViewModelJavaLangObjectNull) {
                    addMealsViewModel.navigateBack();
                }
                break;
            }
            case 2: {
                com.brisara.ui.screens.meals.addmeals.AddMealsViewModel addMealsViewModel = mAddMealsViewModel;
                // addMealsViewModel != null
                boolean addMealsViewModelJavaLangObjectNull = false;

                addMealsViewModelJavaLangObjectNull = (addMealsViewModel) != (null);
                if (addMealsViewModelJavaLangObjectNull) {
                    addMealsViewModel.saveMeal();
                }
                break;
            }
        }
    }
}
