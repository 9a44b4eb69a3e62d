/*
 * Binds home-screen LiveData to views through data-binding adapters: a circular pager and a
 * per-period list, the top bar's date text, calendar icon and animated chart layout, the pager's
 * current item with its indicator, and the calendar. Most adapters read the LiveData's current
 * value once per binding and do nothing when it is null. List adapters return early on empty data,
 * which leaves any earlier adapter in place. Showing or hiding the calendar animates the chart
 * layout first; only when the animation ends is the scroll view reset and the bottom padding set.
 */
package com.brisara.bindingadapters

import android.animation.ObjectAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calorie.data.CalorieDataHolder
import app.calorie.data.CalorieUIData
import app.calorie.data.PeriodOfTheDay
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.holders.HomeCircularHolder
import com.brisara.holders.HomePeriodOfDayHolder
import com.brisara.ui.screens.home.HomeViewModel
import com.brisara.ui.views.CalendarView
import app.ui.BaseRecyclerAdapter
import app.ui.ext.addAnimationEndAction
import app.ui.ext.formatServerDate
import app.ui.ext.formatServerDateFull
import java.util.Calendar

@BindingAdapter(
    value = ["circularViewPagerItemsHome", "homeViewModelCircularViewPager"]
)
/**
 * Builds a new adapter on every binding, and a tap on a page forwards that page's item to
 * viewModel.onPortionSelected.
 */
fun circularViewPagerBindingAdapter(
    circularViewPager: ViewPager2,
    itemsMutableListCalorieDataHolder: LiveData<List<CalorieDataHolder>>,
    viewModel: HomeViewModel
) {
    val items = itemsMutableListCalorieDataHolder.value.orEmpty()

    if (items.isEmpty()) return
    circularViewPager.adapter = BaseRecyclerAdapter<CalorieDataHolder>(
        layoutRes = R.layout.row_chart,
        items = items,
        holderFactory = { HomeCircularHolder(it) },
        onItemClick = { item, _ ->
            viewModel.onPortionSelected(item)
        },
        onItemLongClick = { _, _ -> }
    )
}

@BindingAdapter(
    value = ["dayPeriodsRecyclerViewPeriodsOfTheDay", "dayPeriodsRecyclerViewCalorieDates"],
    requireAll = true
)
fun dayPeriodsRecyclerViewBindingAdapter(
    recyclerView: RecyclerView,
    periodOfTheDays: LiveData<MutableList<PeriodOfTheDay>>,
    calorieDates: LiveData<CalorieUIData>,
) {
    // An empty or null list returns before any adapter is set, so the old rows stay on screen.
    val items = periodOfTheDays.value.orEmpty()
    if (items.isEmpty()) return

    var totalRecommendCalorie = 0
    items.forEach { period ->
        totalRecommendCalorie += period.recommendedCalories
    }

    // The first period takes whatever the periods leave of the daily total.
    calorieDates.value?.let { c ->
        val diffDefault = c.defaultCalorieData.totalCalories - totalRecommendCalorie
        // This changes the LiveData's own list in place. With a daily total of 2000 and periods of
        // 500, 600 and 700, the first becomes 700. A later binding of the same list finds a
        // difference of 0, and a negative difference lowers the first period.
        items.first().recommendedCalories += diffDefault
    }

    recyclerView.adapter = BaseRecyclerAdapter<PeriodOfTheDay>(
        layoutRes = R.layout.row_period_of_day,
        items = items,
        holderFactory = { HomePeriodOfDayHolder(it) },
        onItemClick = { _, _ -> },
        onItemLongClick = { _, _ -> }
    )
}

@BindingAdapter(
    value = ["homeLinearLayoutScrollView", "homeLinearLayoutIsShowCalender"],
    requireAll = true
)
fun homeTopBarChartLinearLayoutBindingAdapter(
    linearLayout: LinearLayout,
    isShowCalender: LiveData<Boolean>
) {
    // The layout must sit exactly three parents below a NestedScrollView, or this cast throws.
    val homeParent = linearLayout.parent.parent.parent as NestedScrollView

    // The two branches pair a translation with a padding: 352 with 434 when the calendar shows,
    // and 0 with 82 when it is hidden.
    isShowCalender.value?.let { shows ->
        if (shows) {
            animateTranslationY(
                linearLayout = linearLayout,
                homeParent = homeParent,
                translationYValue = 352,
                paddingLayout = 434
            )
        } else {
            animateTranslationY(
                linearLayout = linearLayout,
                homeParent = homeParent,
                translationYValue = 0,
                paddingLayout = 82
            )
        }
    }
}

/**
 * Animates translationY from its current value to the converted target over 300 ms.
 */
private fun animateTranslationY(
    linearLayout: LinearLayout,
    homeParent: NestedScrollView,
    translationYValue: Int,
    paddingLayout: Int
) {
    ObjectAnimator.ofFloat(linearLayout, "translationY", linearLayout.context.dpToPx(translationYValue).toFloat()).apply {
        duration = 300L
        addAnimationEndAction {
            // Scrolling and padding wait for the animation to finish, so the layout does not jump
            // while it moves.
            nestedScrollViewSetter(homeParent, linearLayout, paddingLayout)
        }
        start()
    }
}

private fun nestedScrollViewSetter(homeParent: NestedScrollView, linearLayout: LinearLayout, paddingLayout: Int) {
    // 33 is View.FOCUS_UP
    homeParent.fullScroll(33)
    // Follows the focus scroll with an explicit move to the origin, leaving the view at the very
    // top.
    homeParent.scrollTo(0, 0)
    linearLayout.setPadding(0, 0, 0, linearLayout.context.dpToPx(paddingLayout))
}

@BindingAdapter(
    value = ["homeTopBarCalendarImageView", "homeTopBarCalendarIsShowCalender"],
    requireAll = true
)
fun homeTopBarCalendarImageViewBindingAdapter(
    imageView: ImageView,
    isShowCalender: LiveData<Boolean>
) {
    isShowCalender.value?.let { shows ->
        imageView.setImageResource(
            if (shows)
                R.drawable.ic_calendar_select
            else
                R.drawable.ic_calendar_home
        )
    }
}

@BindingAdapter(
    value = ["homeTopBarTextView", "homeTopBarTextViewTextHomeTopBar"],
    requireAll = true
)
/**
 * When the value equals today's date in server format, the text shows the current_date string; any
 * other value is shown in the full date format.
 */
fun homeTopBarTextViewBindingAdapter(
    textView: TextView,
    textHomeTopBarTextView: LiveData<String>
) {
    textHomeTopBarTextView.value?.let { value ->
        textView.text = if (Calendar.getInstance().time.formatServerDate() == value) {
            textView.context.getString(R.string.current_date)
        } else {
            value.formatServerDateFull()
        }
    }
}

@BindingAdapter(
    value = ["currentPositionCircularViewPager", "currentItemCircularViewPager"],
    requireAll = true
)
fun currentItemCircularViewPagerBindingAdapter(
    circularViewPager: ViewPager2,
    currentItemCircularViewPager: LiveData<Int>
) {
    // A null value selects page 0.
    circularViewPager.currentItem = currentItemCircularViewPager.value ?: 0
}

@BindingAdapter(
    value = ["indicatorImageViewPosition", "indicatorImageViewCurrentItemCircularViewPager"],
    requireAll = true
)
fun selectItemIndicatorImageViewBindingAdapter(
    imageView: ImageView,
    positionCurrentViewPager: LiveData<Int>
) {
    // Only position 0 gets ic_selected_0; every other position, including null read as 0's
    // alternative, gets ic_selected_1.
    imageView.setImageResource(
        if ((positionCurrentViewPager.value ?: 0) == 0)
            R.drawable.ic_selected_0
        else
            R.drawable.ic_selected_1
    )
}

@BindingAdapter(
    value = ["calendarEvents", "calendarCalendarData"],
    requireAll = true
)
fun viewsCalendarViewsBindingAdapter(
    calendarView: CalendarView,
    calorieDates: LiveData<CalorieUIData>
) {
    // The calendar is only given start data when a value is present.
    calorieDates.value?.let { data ->
        calendarView.setStartData(data)
    }
}
