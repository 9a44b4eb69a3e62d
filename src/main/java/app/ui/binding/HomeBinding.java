/*
 * Binds the home screen's pager, day-period list, calendar, title and top-bar views to a
 * HomeViewModel. Change callbacks for seven observed LiveData and setHomeViewModel set bits in
 * mDirtyFlags. executeBindings copies and clears those bits, fetches and re-registers the affected
 * LiveData, and passes them to binding adapters. Two click callbacks built in the constructor
 * route left and right nav taps through onClick into the view model. The shared view model is
 * stored but never read by this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brisara.bindingadapters.HomeBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.home.HomeViewModel;
import com.brisara.ui.views.CalendarView;
import com.brisara.ui.views.CustomNestedScrollView;

import java.util.List;

import app.ui.generated.callback.BindingClickCallback;
import app.calorie.data.CalorieDataHolder;
import app.calorie.data.CalorieUIData;
import app.calorie.data.PeriodOfTheDay;

public class HomeBinding extends HomeBindingBase implements BindingClickCallback.BindingClickHandler   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four top-bar views are found by resource id into slots 10–13 instead of by binding tag.
     * That is why the constructor leaves their tags untouched.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brisara.R.id.homeTopBarNestedScrollView, 10);
        sViewsWithIds.put(com.brisara.R.id.homeTopBarLinearLayout, 11);
        sViewsWithIds.put(com.brisara.R.id.homeTopBarFrameLayout, 12);
        sViewsWithIds.put(com.brisara.R.id.homeTopBarSettingImageView, 13);
    }
    /**
     * mCallback2 is built with id 2 and mCallback1 with id 1. These ids must match the cases in
     * onClick: 1 runs updateNeedsRefresh and 2 runs dispatchEvent.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
    /**
     * Bit layout: 0x1 title (getCurrentTimePage), 0x2 days (getPortions), 0x4 day periods
     * (getMealItems), 0x8 indicator (getSummaryIndex), 0x10 page index (getSelectedTab), 0x20
     * chart visibility (getNeedsRefresh), 0x40 selected day (getCurrentData), 0x100 homeViewModel
     * replaced, 0x200 full pass. The starting -1 becomes 0x200 at the end of the constructor.
     */
    public long mDirtyFlags = -1;

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indices 0–13, from the root. The second constructor
        // casts each slot positionally into the base-class parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 sizes the observer slots for local ids 0–6, the range used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (ViewPager2) bindings[3]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (CustomNestedScrollView) bindings[10]
            , (ImageView) bindings[13]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (ImageView) bindings[4]
            , (CalendarView) bindings[1]
            );
        // Only the ten tag-located views are cleared here. The id-located slots 10–13 keep their
        // tags.
        this.viewPager.setTag(null);
        this.dayPeriodsRecyclerView.setTag(null);
        this.contentLayout.setTag(null);
        this.calendarImageView.setTag(null);
        this.chartLinearLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.leftNavView.setTag(null);
        this.rightNavView.setTag(null);
        this.indicatorImageView.setTag(null);
        this.calendarView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickCallback(this, 2);
        mCallback1 = new BindingClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                // 512 is 0x200, which lies in every mask executeBindings tests. It is also the
                // only bit that attaches the click listeners, so listeners are set on full passes
                // alone.
                mDirtyFlags = 512;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            // Returns true while any bit is pending, including the starting -1. It turns false
            // only after executeBindings zeroes the flags.
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 goes to setSharedViewModel and id 3 to setHomeViewModel. Any other id returns false
        // without casting.
        boolean variableSet = true;
        if (2 == variableId) {
                setSharedViewModel((SharedViewModel) variable);
        }
        else if (3 == variableId) {
                setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local ids 0–6, assigned by the updateLiveDataRegistration calls in executeBindings,
        // to handlers that each set one bit. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeDaysLiveData((LiveData<List<CalorieDataHolder>>) object, fieldId);
            case 2 :
                return onChangeDayPeriodsLiveData((androidx.lifecycle.MutableLiveData<List<PeriodOfTheDay>>) object, fieldId);
            case 3 :
                return onChangeIndicatorLiveData((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangePageIndexLiveData((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeChartVisibleLiveData((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSelectedDayLiveData((LiveData<CalorieUIData>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0, the id a LiveData change arrives with, and
     * returns true so a rebind is scheduled. 0x40 falls in 0x344 and 0x340, so a new selected day
     * re-binds both dayPeriodsRecyclerView and calendarView.
     */
    public final boolean onChangeSelectedDayLiveData(LiveData<CalorieUIData> SelectedDayLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x10 reaches only the viewPager current-item adapter, through mask 0x310.
     */
    public final boolean onChangePageIndexLiveData(LiveData<Integer> PageIndexLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x20 re-binds the calendar image and chart layout together through mask 0x320.
     */
    public final boolean onChangeChartVisibleLiveData(LiveData<Boolean> ChartVisibleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x2 re-runs the circular pager adapter, which also receives homeViewModel itself.
     */
    public final boolean onChangeDaysLiveData(LiveData<List<CalorieDataHolder>> DaysLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x4 re-binds the list. The list also receives selectedDay because the two share mask 0x344.
     */
    public final boolean onChangeDayPeriodsLiveData(androidx.lifecycle.MutableLiveData<List<PeriodOfTheDay>> DayPeriodsLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8 reaches only the indicator image through mask 0x308.
     */
    public final boolean onChangeIndicatorLiveData(LiveData<Integer> IndicatorLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1 reaches only the title text through mask 0x301.
     */
    public final boolean onChangeTitleLiveData(LiveData<String> TitleLiveData, int fieldId) {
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
    /**
     * Stores the reference only. No dirty bit, property notification or rebind follows.
     */
    public void setSharedViewModel(@Nullable SharedViewModel SharedViewModel) {
        this.sharedViewModel = SharedViewModel;
    }
    /**
     * 0x100 is in every fetch and apply mask except the listener-only 0x200 check, so the next
     * pass re-fetches all seven LiveData from the new model. With null, every registration is
     * cleared and the adapters receive null holders.
     */
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a change arriving mid-pass leaves fresh bits
        // for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel homeViewModel = this.homeViewModel;
        String homeViewModelTitleLiveDataValue = null;
        List<CalorieDataHolder> homeViewModelDaysLiveDataValue = null;
        LiveData<List<PeriodOfTheDay>> homeViewModelDayPeriodsLiveData = null;
        LiveData<CalorieUIData> homeViewModelSelectedDayLiveData = null;
        LiveData<Integer> homeViewModelPageIndexLiveData = null;
        LiveData<Boolean> homeViewModelChartVisibleLiveData = null;
        LiveData<Integer> homeViewModelIndicatorLiveData = null;
        LiveData<String> homeViewModelTitleLiveData = null;
        LiveData<List<CalorieDataHolder>> homeViewModelDaysLiveData = null;
        Integer homeViewModelIndicatorLiveDataValue = null;
        Integer homeViewModelPageIndexLiveDataValue = null;
        List<PeriodOfTheDay> homeViewModelDayPeriodsLiveDataValue = null;
        CalorieUIData homeViewModelSelectedDayLiveDataValue = null;
        Boolean homeViewModelChartVisibleLiveDataValue = null;

        // 0x37f joins the seven LiveData bits with 0x100 and 0x200, so any bit that can require a
        // fetch enters this block.
        if ((dirtyFlags & 0x37fL) != 0) {


                // Worked case with only 0x1 set: among the inner masks only 0x301 matches, so
                // getCurrentTimePage alone is fetched, and later only the title adapter runs.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.titleLiveData
                            homeViewModelTitleLiveData = homeViewModel.getCurrentTimePage();
                        }
                        updateLiveDataRegistration(0, homeViewModelTitleLiveData);


                        if (homeViewModelTitleLiveData != null) {
                            // read homeViewModel.titleLiveData.getValue()
                            homeViewModelTitleLiveDataValue = homeViewModelTitleLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.daysLiveData
                            homeViewModelDaysLiveData = homeViewModel.getPortions();
                        }
                        updateLiveDataRegistration(1, homeViewModelDaysLiveData);


                        if (homeViewModelDaysLiveData != null) {
                            // read homeViewModel.daysLiveData.getValue()
                            homeViewModelDaysLiveDataValue = homeViewModelDaysLiveData.getValue();
                        }
                }
                // Day periods and selected day are fetched and registered together because the
                // list adapter takes both. Each value is then read only under its own narrower
                // mask, 0x304 or 0x340.
                if ((dirtyFlags & 0x344L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.dayPeriodsLiveData
                            homeViewModelDayPeriodsLiveData = homeViewModel.getMealItems();
                            // read homeViewModel.selectedDayLiveData
                            homeViewModelSelectedDayLiveData = homeViewModel.getCurrentData();
                        }
                        updateLiveDataRegistration(2, homeViewModelDayPeriodsLiveData);
                        updateLiveDataRegistration(6, homeViewModelSelectedDayLiveData);


                        if ((dirtyFlags & 0x304L) != 0 && homeViewModelDayPeriodsLiveData != null) {
                            // read homeViewModel.dayPeriodsLiveData.getValue()
                            homeViewModelDayPeriodsLiveDataValue = homeViewModelDayPeriodsLiveData.getValue();
                        }
                        if ((dirtyFlags & 0x340L) != 0 && homeViewModelSelectedDayLiveData != null) {
                            // read homeViewModel.selectedDayLiveData.getValue()
                            homeViewModelSelectedDayLiveDataValue = homeViewModelSelectedDayLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.indicatorLiveData
                            homeViewModelIndicatorLiveData = homeViewModel.getSummaryIndex();
                        }
                        updateLiveDataRegistration(3, homeViewModelIndicatorLiveData);


                        if (homeViewModelIndicatorLiveData != null) {
                            // read homeViewModel.indicatorLiveData.getValue()
                            homeViewModelIndicatorLiveDataValue = homeViewModelIndicatorLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.pageIndexLiveData
                            homeViewModelPageIndexLiveData = homeViewModel.getSelectedTab();
                        }
                        updateLiveDataRegistration(4, homeViewModelPageIndexLiveData);


                        if (homeViewModelPageIndexLiveData != null) {
                            // read homeViewModel.pageIndexLiveData.getValue()
                            homeViewModelPageIndexLiveDataValue = homeViewModelPageIndexLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (homeViewModel != null) {
                            // read homeViewModel.chartVisibleLiveData
                            homeViewModelChartVisibleLiveData = homeViewModel.getNeedsRefresh();
                        }
                        updateLiveDataRegistration(5, homeViewModelChartVisibleLiveData);


                        if (homeViewModelChartVisibleLiveData != null) {
                            // read homeViewModel.chartVisibleLiveData.getValue()
                            homeViewModelChartVisibleLiveDataValue = homeViewModelChartVisibleLiveData.getValue();
                        }
                }
        }
        // The page-index adapter runs before the days adapter on the same viewPager. On a full
        // pass both run, in that order.
        if ((dirtyFlags & 0x310L) != 0) {

            HomeBindingAdapterKt.currentItemCircularViewPagerBindingAdapter(this.viewPager, homeViewModelPageIndexLiveData);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            HomeBindingAdapterKt.circularViewPagerBindingAdapter(this.viewPager, homeViewModelDaysLiveData, homeViewModel);
        }
        if ((dirtyFlags & 0x344L) != 0) {

            HomeBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.dayPeriodsRecyclerView, homeViewModelDayPeriodsLiveData, homeViewModelSelectedDayLiveData);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            HomeBindingAdapterKt.homeTopBarCalendarImageViewBindingAdapter(this.calendarImageView, homeViewModelChartVisibleLiveData);
            HomeBindingAdapterKt.homeTopBarChartLinearLayoutBindingAdapter(this.chartLinearLayout, homeViewModelChartVisibleLiveData);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            HomeBindingAdapterKt.homeTopBarTextViewBindingAdapter(this.titleTextView, homeViewModelTitleLiveData);
        }
        // The listeners depend on no LiveData, and onClick reads homeViewModel at tap time. So
        // replacing the model needs no re-attachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.leftNavView.setOnClickListener(mCallback1);
            this.rightNavView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            HomeBindingAdapterKt.selectItemIndicatorImageViewBindingAdapter(this.indicatorImageView, homeViewModelIndicatorLiveData);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            HomeBindingAdapterKt.viewsCalendarViewsBindingAdapter(this.calendarView, homeViewModelSelectedDayLiveData);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to BindingClickCallback in the constructor. An id other than 1
        // or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // homeViewModel != null
                boolean homeViewModelJavaLangObjectNull = false;
                // homeViewModel
                HomeViewModel homeViewModel = this.homeViewModel;

                // A tap before setHomeViewModel, or after it was set to null, is ignored.
                homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
                if (homeViewModelJavaLangObjectNull) {
                    homeViewModel.updateNeedsRefresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // homeViewModel
                HomeViewModel homeViewModel = this.homeViewModel;
                // homeViewModel != null
                boolean homeViewModelJavaLangObjectNull = false;

                // The local copy keeps the null check and the dispatchEvent call on the same
                // reference even if the field is replaced between them.
                homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
                if (homeViewModelJavaLangObjectNull) {
                    homeViewModel.dispatchEvent();
                }
                break;
            }
        }
    }
}
