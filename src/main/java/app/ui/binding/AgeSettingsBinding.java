/*
 * Binds the age-settings layout to an AgeViewModel. Setting the view model sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings attaches the click listener only on a full refresh,
 * and passes the view model to the date picker adapter when either bit is set. No LiveData is
 * observed, so onFieldChange always returns false. A click on the top margin view calls
 * navigateBack on the view model if one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brisara.R;
import com.brisara.bindingadapters.OnBoardBindingAdapterKt;
import com.brisara.onboard.age.AgeViewModel;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import app.ui.generated.callback.BindingClickCallback;

public class AgeSettingsBinding extends AgeSettingsBaseBinding implements BindingClickCallback.BindingClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to slots 3 to 7 in the bindings array; slots 0 to 2
     * come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsAgeTopBarFrameLayout, 3);
        sViewsWithIds.put(R.id.settingsBackImageView, 4);
        sViewsWithIds.put(R.id.homeTopBarTextView, 5);
        sViewsWithIds.put(R.id.frameLayout2, 6);
        sViewsWithIds.put(R.id.textView16, 7);
    }

    public final View.OnClickListener mCallback1;
    public final LinearLayout mboundView0;
    /**
     * 0x1 means the view model was replaced and 0x2 means a full refresh; the field is read and
     * cleared under synchronized(this).
     */
    public long mDirtyFlags;

    public AgeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public AgeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since nothing is observed; slot 1 becomes topMarginView and
        // slot 2 the date picker.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[7]
                , (SingleDateAndTimePicker) bindings[2]
                );
        // -1L is replaced by 0x2 in invalidateAll below, and 0x2 still passes both masks in
        // executeBindings.
        this.mDirtyFlags = -1L;
        this.topMarginView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.datePicker.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 3 is accepted; other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setAgeViewModel((AgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAgeViewModel(AgeViewModel AgeViewModel) {
        this.mAgeViewModel = AgeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Example: flags of 0x1 pass the 0x3 mask, so the picker adapter reruns with the new
        // model, but they fail the 0x2 mask, so the listener is not set again.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisara.onboard.age.AgeViewModel ageViewModel = mAgeViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.topMarginView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter is called even when ageViewModel is null, so it receives null until a
            // model is set.
            OnBoardBindingAdapterKt.prepareTimePickerSingleDateAndTimePicker(this.datePicker, ageViewModel);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // ageViewModel != null
        boolean ageViewModelJavaLangObjectNull = false;
        // ageViewModel
        com.brisara.onboard.age.AgeViewModel ageViewModel = mAgeViewModel;

        // sourceId is not checked; mCallback1 is the only callback, so every click comes from the
        // top margin view.
        ageViewModelJavaLangObjectNull = (ageViewModel) != (null);
        if (ageViewModelJavaLangObjectNull) {
            ageViewModel.navigateBack();
        }
    }
}
