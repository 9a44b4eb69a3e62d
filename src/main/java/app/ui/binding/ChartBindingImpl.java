/*
 * Connects a chart screen layout to a chart view model and a shared view model. The setters and
 * the LiveData change callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose inputs
 * changed. The chart list LiveData and the detail LiveData each sit in their own local field slot,
 * so their updates come back through onFieldChange. A single click callback on the divider view
 * comes back through onClick, which reloads the chart model.
 */
package app.ui.binding;

import android.view.View;

import app.ui.generated.callback.BindingClickCallback;

import com.brisara.R;

public class ChartBindingImpl extends ChartBaseBinding implements BindingClickCallback.BindingClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 4 to 7 of the
     * bindings array. Slots 0 to 3 are the bound views whose tags the constructor clears, which is
     * why mapBindings is asked for 8 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chartTabLayout, 4);
        sViewsWithIds.put(R.id.chartCardView, 5);
        sViewsWithIds.put(R.id.homeTopBarFrameLayout, 6);
        sViewsWithIds.put(R.id.homeTopBarSettingImageView, 7);
    }
    /**
     * Created once with source id 1 and attached to dividerView only on a full invalidate, so
     * every divider click reaches onClick with sourceId 1.
     */
    public final android.view.View.OnClickListener mCallback1;

    public ChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots, matching cases 0 and 1 in onFieldChange. The
        // views are taken by position, so this argument order must match the base constructor's
        // parameter order.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.brisara.ui.views.ChatInfoView) bindings[2]
            , (com.brisara.ui.views.ChartCustomView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.brisara.utils.TabLayoutEx) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.chatInfoView.setTag(null);
        this.chartCustomView.setTag(null);
        this.scrollView.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickCallback(this, 1);
        // Field initializers run after super returns, so mDirtyFlags holds all ones at this point.
        // invalidateAll replaces that with 0x10, and the first executeBindings sees exactly the
        // full-invalidate bit, which every mask there includes.
        invalidateAll();
    }

    /**
     * Assigning instead of OR-ing drops no work, because 0x10 alone satisfies all three masks in
     * executeBindings (0x16, 0x19 and 0x10).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts, including bits that onFieldChange set and that have not been bound
     * yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 3 goes to setChartViewModel and 2 to setSharedViewModel. Any other id
     * changes nothing and returns false. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setChartViewModel((com.brisara.ui.screens.chart.ChartViewModel) variable);
        }
        else if (2 == variableId) {
            setSharedViewModel((com.brisara.data.SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies inside mask 0x19, so the next pass re-reads getDetailData, moves slot 0 to the
     * new LiveData and re-runs the chat info adapter.
     */
    public void setSharedViewModel(com.brisara.data.SharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies inside mask 0x16, so the next pass re-reads getChartDataLive, moves slot 1 and
     * re-runs the chart view adapter.
     */
    public void setChartViewModel(com.brisara.ui.screens.chart.ChartViewModel ChartViewModel) {
        this.mChartViewModel = ChartViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits. Slot 0 is the detail data and slot 1 the chart
     * list, as registered in executeBindings. A true result tells the base class a rebind is
     * needed, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatInfo((androidx.lifecycle.MutableLiveData<app.calorie.data.CalorieDataInfo>) object, fieldId);
            case 1 :
                return onChangeChartEntries((androidx.lifecycle.LiveData<java.util.List<app.calorie.data.CalorieData>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1. The passed LiveData is not read here, because executeBindings
     * fetches it again from the shared model.
     */
    public final boolean onChangeChatInfo(androidx.lifecycle.MutableLiveData<app.calorie.data.CalorieDataInfo> ChatInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x16, so a chart list emission refreshes the chart view and
     * leaves the chat info view alone.
     */
    public final boolean onChangeChartEntries(androidx.lifecycle.LiveData<java.util.List<app.calorie.data.CalorieData>> ChartEntries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags under the lock means a change arriving during this pass sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisara.ui.screens.chart.ChartViewModel chartViewModel = mChartViewModel;
        com.brisara.data.SharedViewModel sharedViewModel = mSharedViewModel;
        java.util.List<app.calorie.data.CalorieData> viewModelGetChartDataLiveValue = null;
        androidx.lifecycle.LiveData<java.util.List<app.calorie.data.CalorieData>> viewModelGetChartDataLive = null;
        androidx.lifecycle.LiveData<app.calorie.data.CalorieDataInfo> sharedViewModelDetailData = null;
        app.calorie.data.CalorieDataInfo sharedViewModelDetailDataValue = null;

        // 0x16 is 0x10 | 0x4 | 0x2, that is a full invalidate, a new chart model or a chart list
        // emission. For example, an emission alone gives flags 0x2, which enters this block and
        // fails both 0x19 tests below.
        if ((dirtyFlags & 0x16L) != 0) {
                if (chartViewModel != null) {
                    // read chartViewModel.getChartDataLive()
                    viewModelGetChartDataLive = chartViewModel.getChartDataLive();
                }
                // Registration runs even when the model is null, so slot 1 then stops tracking the
                // previous model's LiveData.
                updateLiveDataRegistration(1, viewModelGetChartDataLive);

                if (viewModelGetChartDataLive != null) {
                    viewModelGetChartDataLiveValue = viewModelGetChartDataLive.getValue();
                }
        }

        // 0x19 is 0x10 | 0x8 | 0x1, that is a full invalidate, a new shared model or a detail data
        // emission.
        if ((dirtyFlags & 0x19L) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.getDetailData()
                    sharedViewModelDetailData = sharedViewModel.getDetailData();
                }
                updateLiveDataRegistration(0, sharedViewModelDetailData);

                if (sharedViewModelDetailData != null) {
                    sharedViewModelDetailDataValue = sharedViewModelDetailData.getValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter receives the LiveData object itself, which is null when no shared model
            // is set.
            com.brisara.bindingadapters.ChartBindingAdapterKt.chartChatInfoBindingAdapter(this.chatInfoView, sharedViewModelDetailData);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.brisara.bindingadapters.ChartBindingAdapterKt.chartCustomViewBindingAdapter(this.chartCustomView, viewModelGetChartDataLive);
        }
        // mCallback1 never changes, so the listener only needs setting on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.dividerView.setOnClickListener(mCallback1);
        }
    }

    /**
     * The model field is copied to a local, so a setter running meanwhile cannot make it null
     * between the check and the call. With no chart model set, the click does nothing, and
     * sourceId goes unchecked because id 1 is the only one created.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.brisara.ui.screens.chart.ChartViewModel chartViewModel = mChartViewModel;
        // chartViewModel != null
        boolean chartViewModelJavaLangObjectNull = false;

        chartViewModelJavaLangObjectNull = (chartViewModel) != (null);
        if (chartViewModelJavaLangObjectNull) {

            chartViewModel.reload();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedViewModel.getDetailData()
        flag 1 (0x2L): chartViewModel.getChartDataLive()
        flag 2 (0x4L): chartViewModel
        flag 3 (0x8L): sharedViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
