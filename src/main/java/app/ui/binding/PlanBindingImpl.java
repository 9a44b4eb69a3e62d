/*
 * Binds a plan screen to a shared model and a plan model. The setters set bits 0x10 and 0x20, and
 * the four registered LiveData set bits 0x1 to 0x8 through onFieldChange: the shared count, plus
 * the plan model's summary, plan type and variant index. executeBindings reads the flags once
 * under the lock and runs only the reads and adapters whose masks match. Clicks on three views
 * come back through onClick by source id to navigate back or to pick plan type 1 or 2.
 */
package app.ui.binding;

import android.view.View;

import app.ui.generated.callback.BindingClickCallback;

import com.brisara.R;

public class PlanBindingImpl extends PlanBinding implements BindingClickCallback.BindingClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout ids fill slots 6 to 23 of the 24-slot bindings array, and slots 0 to 5 are the bound
     * views the constructor retags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsTopBarFrameLayout, 6);
        sViewsWithIds.put(R.id.settingsBackImageView, 7);
        sViewsWithIds.put(R.id.homeTopBarTextView, 8);
        sViewsWithIds.put(R.id.frameLayout2, 9);
        sViewsWithIds.put(R.id.widgetConstraintLayout, 10);
        sViewsWithIds.put(R.id.looseFrameLayout, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(R.id.looseLottieAnimationView, 13);
        sViewsWithIds.put(R.id.looseTextView, 14);
        sViewsWithIds.put(R.id.gainFrameLayout, 15);
        sViewsWithIds.put(R.id.imageView3, 16);
        sViewsWithIds.put(R.id.gainLottieAnimationView, 17);
        sViewsWithIds.put(R.id.gainTextView, 18);
        sViewsWithIds.put(R.id.contPlan, 19);
        sViewsWithIds.put(R.id.contInfoPlan, 20);
        sViewsWithIds.put(R.id.textView18, 21);
        sViewsWithIds.put(R.id.textView19, 22);
        sViewsWithIds.put(R.id.settingsView, 23);
    }
    /**
     * The bound view at slot 0, which has no field in the base class.
     */
    public final android.widget.LinearLayout mboundView0;
    /**
     * Field names and source ids differ: mCallback4 has id 1 and goes on divider, mCallback6 has
     * id 2 and goes on activityFrame, and mCallback5 has id 3 and goes on weightFrame.
     */
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback4;

    public PlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public PlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the LiveData slot count, matching onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.divider.setTag(null);
        // weightFrame and activityFrame keep string tags, while the other bound views have their
        // tags cleared to null.
        this.weightFrame.setTag("2");
        this.planResultText.setTag(null);
        this.activityFrame.setTag("1");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.planRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new BindingClickCallback(this, 2);
        mCallback5 = new BindingClickCallback(this, 3);
        mCallback4 = new BindingClickCallback(this, 1);
        // Replaces the all-ones initial mDirtyFlags with 0x40, which every mask in executeBindings
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Id 2 routes to the shared model, id 3 to the plan model, and other ids return false. A wrong
     * type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setSharedViewModel((com.brisara.data.SharedViewModel) variable);
        }
        else if (3 == variableId) {
            setPlanViewModel((com.brisara.onboard.plan.PlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 lies in 0x73, 0x51 and 0x7f. It re-reads getCount into slot 0 along with its value.
     * Because 0x73 also guards the summary branch, it also re-registers the summary LiveData and
     * re-runs infoResultPlanBindingAdapter, without reading the summary value.
     */
    public void setSharedViewModel(com.brisara.data.SharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x20 lies in 0x73, 0x64 and 0x68 but not in 0x51. A new plan model therefore re-reads
     * all three of its LiveData and re-runs every adapter, and it re-registers the count LiveData
     * without reading its value.
     */
    public void setPlanViewModel(com.brisara.onboard.plan.PlanViewModel PlanViewModel) {
        this.mPlanViewModel = PlanViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slots follow the registration order in executeBindings: 0 is count, 1 summary, 2 plan type
     * and 3 variant index. A true result asks the base class for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKkalTarget((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePlanVariant((androidx.lifecycle.LiveData<app.onboard.plan.PlanState.InfoResultPlanState>) object, fieldId);
            case 2 :
                return onChangeActivityLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeGoalValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 reaches only mask 0x73 among the adapter masks, so a count change re-runs
     * infoResultPlanBindingAdapter.
     */
    public final boolean onChangeKkalTarget(androidx.lifecycle.LiveData<java.lang.Integer> KkalTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 also reaches only 0x73 among the adapter masks, so it re-runs the same result-text
     * adapter.
     */
    public final boolean onChangePlanVariant(androidx.lifecycle.LiveData<app.onboard.plan.PlanState.InfoResultPlanState> PlanVariant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches 0x64, which re-runs onSelectGenderBindingAdapter on weightFrame and
     * activityFrame.
     */
    public final boolean onChangeActivityLevel(androidx.lifecycle.LiveData<java.lang.Integer> ActivityLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches 0x68, which re-runs selectPlanVariantBindingAdapter on the recycler view.
     */
    public final boolean onChangeGoalValue(androidx.lifecycle.LiveData<java.lang.Integer> GoalValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock keeps any change that arrives during this pass
     * for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisara.data.SharedViewModel sharedViewModel = mSharedViewModel;
        androidx.lifecycle.LiveData<app.onboard.plan.PlanState.InfoResultPlanState> planViewModelSummaryData = null;
        java.lang.Integer planViewModelPlanTypeDataValue = null;
        com.brisara.onboard.plan.PlanViewModel planViewModel = mPlanViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> planViewModelVariantIndexData = null;
        app.onboard.plan.PlanState.InfoResultPlanState planViewModelSummaryDataValue = null;
        java.lang.Integer sharedViewModelGetCountValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> planViewModelPlanTypeData = null;
        java.lang.Integer planViewModelVariantIndexDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelGetCount = null;

        // 0x73 is 0x40 | 0x20 | 0x10 | 0x2 | 0x1, the same mask as the result-text adapter, which
        // takes both count and summary. For example, a summary emission gives flags 0x2: it enters
        // here and re-registers slot 0, but it fails 0x51, so sharedViewModelGetCountValue stays
        // null.
        if ((dirtyFlags & 0x73L) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.getCount()
                    sharedViewModelGetCount = sharedViewModel.getCount();
                }
                updateLiveDataRegistration(0, sharedViewModelGetCount);


                // The value is read only under 0x51 = 0x40 | 0x10 | 0x1. Otherwise
                // sharedViewModelGetCountValue stays null.
                if ((dirtyFlags & 0x51L) != 0 && sharedViewModelGetCount != null) {
                    sharedViewModelGetCountValue = sharedViewModelGetCount.getValue();
                }
        }

        // 0x7f covers bits 0x1 through 0x40, so this outer test skips the plan reads only when
        // none of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x73L) != 0) {

                    if (planViewModel != null) {
                        // read planViewModel.getSummaryData()
                        planViewModelSummaryData = planViewModel.getSummaryData();
                    }
                    updateLiveDataRegistration(1, planViewModelSummaryData);


                    // The value is read only under 0x62 = 0x40 | 0x20 | 0x2. Otherwise
                    // planViewModelSummaryDataValue stays null.
                    if ((dirtyFlags & 0x62L) != 0 && planViewModelSummaryData != null) {
                        planViewModelSummaryDataValue = planViewModelSummaryData.getValue();
                    }
            }
            // 0x64 is 0x40 | 0x20 | 0x4, that is a full invalidate, a new plan model or a plan
            // type emission.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (planViewModel != null) {
                        // read planViewModel.getPlanTypeData()
                        planViewModelPlanTypeData = planViewModel.getPlanTypeData();
                    }
                    updateLiveDataRegistration(2, planViewModelPlanTypeData);


                    if (planViewModelPlanTypeData != null) {
                        planViewModelPlanTypeDataValue = planViewModelPlanTypeData.getValue();
                    }
            }
            // 0x68 is 0x40 | 0x20 | 0x8, that is a full invalidate, a new plan model or a variant
            // index emission.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (planViewModel != null) {
                        // read planViewModel.getVariantIndexData()
                        planViewModelVariantIndexData = planViewModel.getVariantIndexData();
                    }
                    updateLiveDataRegistration(3, planViewModelVariantIndexData);


                    if (planViewModelVariantIndexData != null) {
                        planViewModelVariantIndexDataValue = planViewModelVariantIndexData.getValue();
                    }
            }
        }
        // The callbacks are fixed objects, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x40L) != 0) {
            this.divider.setOnClickListener(mCallback4);
            this.weightFrame.setOnClickListener(mCallback5);
            this.activityFrame.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Both frames receive the same plan type LiveData, which is null when no plan model is
            // set.
            com.brisara.bindingadapters.OnBoardBindingAdapterKt.onSelectGenderBindingAdapter(this.weightFrame, planViewModelPlanTypeData);
            com.brisara.bindingadapters.OnBoardBindingAdapterKt.onSelectGenderBindingAdapter(this.activityFrame, planViewModelPlanTypeData);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // Receives both LiveData objects, and either one is null when its model is unset.
            com.brisara.bindingadapters.PlanBindingAdapterKt.infoResultPlanBindingAdapter(this.planResultText, planViewModelSummaryData, sharedViewModelGetCount);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Also receives the plan model itself, which may be null.
            com.brisara.bindingadapters.PlanBindingAdapterKt.selectPlanVariantBindingAdapter(this.planRecyclerView, planViewModelVariantIndexData, planViewModel);
        }
    }

    /**
     * The model is copied to a local, so a setter running meanwhile cannot change it between the
     * check and the call. Id 1 (divider) navigates back, id 2 (activityFrame) sets plan type 1 and
     * id 3 (weightFrame) sets plan type 2, while a null model makes every click do nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.brisara.onboard.plan.PlanViewModel planViewModel = mPlanViewModel;
        boolean planViewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // planViewModel != null
                planViewModelJavaLangObjectNull = (planViewModel) != (null);
                if (planViewModelJavaLangObjectNull) {

                    planViewModel.navigateBack();
                }
                break;
            }
            case 2: {
                // planViewModel != null
                planViewModelJavaLangObjectNull = (planViewModel) != (null);
                if (planViewModelJavaLangObjectNull) {

                    planViewModel.setPlanType(1);
                }
                break;
            }
            case 3: {
                // planViewModel != null
                boolean planViewModelJavaLangObjectNull1 = false;

                planViewModelJavaLangObjectNull1 = (planViewModel) != (null);
                if (planViewModelJavaLangObjectNull1) {

                    planViewModel.setPlanType(2);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedViewModel.getCount()
        flag 1 (0x2L): planViewModel.getSummaryData()
        flag 2 (0x4L): planViewModel.getPlanTypeData()
        flag 3 (0x8L): planViewModel.getVariantIndexData()
        flag 4 (0x10L): sharedViewModel
        flag 5 (0x20L): planViewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
