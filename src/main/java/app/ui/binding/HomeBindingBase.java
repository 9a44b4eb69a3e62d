/*
 * Holds the home layout's fourteen views and the two view model references used by HomeBinding.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding
 * and assigns each view once. The view fields stay fixed for the binding's life, while
 * homeViewModel and sharedViewModel start null and are replaced through HomeBinding's setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.views.CalendarView;
import com.brisara.ui.views.CustomNestedScrollView;

public abstract class HomeBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dayPeriodsRecyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final ImageView calendarImageView;
    @NonNull
    public final LinearLayout chartLinearLayout;
    @NonNull
    public final FrameLayout topBarFrameLayout;
    @NonNull
    public final LinearLayout topBarLinearLayout;
    @NonNull
    public final CustomNestedScrollView topBarNestedScrollView;
    @NonNull
    public final ImageView settingImageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final View leftNavView;
    @NonNull
    public final View rightNavView;
    @NonNull
    public final ImageView indicatorImageView;
    @NonNull
    public final CalendarView calendarView;
    /**
     * Not final: setHomeViewModel replaces it, and executeBindings and onClick copy it into a
     * local before use, because it may be null.
     */
    public com.brisara.ui.screens.home.HomeViewModel homeViewModel;
    /**
     * Set by HomeBinding's setSharedViewModel, and no binding step in HomeBinding reads it.
     */
    public SharedViewModel sharedViewModel;


    /**
     * Views are taken by position, so swapping two arguments of the same type still compiles but
     * stores each view in the wrong field. Examples are the two ImageViews, the two LinearLayouts,
     * or leftNavView and rightNavView.
     */
    public HomeBindingBase(@Nullable java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.viewpager2.widget.ViewPager2 viewPager
        , @NonNull androidx.recyclerview.widget.RecyclerView dayPeriodsRecyclerView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @NonNull ImageView calendarImageView
        , @NonNull LinearLayout chartLinearLayout
        , @NonNull FrameLayout topBarFrameLayout
        , @NonNull LinearLayout topBarLinearLayout
        , @NonNull CustomNestedScrollView topBarNestedScrollView
        , @NonNull ImageView settingImageView
        , @NonNull TextView titleTextView
        , @NonNull View leftNavView
        , @NonNull View rightNavView
        , @NonNull ImageView indicatorImageView
        , @NonNull CalendarView calendarView
    ) {
        // _localFieldCount sizes the observer slots kept by ViewDataBinding, and HomeBinding
        // passes 7.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.dayPeriodsRecyclerView = dayPeriodsRecyclerView;
        this.contentLayout = contentLayout;
        this.calendarImageView = calendarImageView;
        this.chartLinearLayout = chartLinearLayout;
        this.topBarFrameLayout = topBarFrameLayout;
        this.topBarLinearLayout = topBarLinearLayout;
        this.topBarNestedScrollView = topBarNestedScrollView;
        this.settingImageView = settingImageView;
        this.titleTextView = titleTextView;
        this.leftNavView = leftNavView;
        this.rightNavView = rightNavView;
        this.indicatorImageView = indicatorImageView;
        this.calendarView = calendarView;
    }
}
