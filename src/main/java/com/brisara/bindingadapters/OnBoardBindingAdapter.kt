/*
 * Binding adapters for the onboarding screens push LiveData values into views. They highlight the
 * gender option whose tag matches, step a ViewPager2 one page per signal, set visibility and
 * button state, and show an age computed from a dot-formatted date. The date picker adapter keeps
 * AgeViewModel.ageValue in step with the picker, both at setup and on every change. getAge derives
 * whole years from a Date and is used for the age text.
 */
package com.brisara.bindingadapters

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.ui.ext.formatSimpleDate
import app.ui.ext.logDebug
import app.ui.ext.parseDotDate
import app.ui.ext.setVisibleElseHideDefault
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.onboard.age.AgeViewModel
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.util.Calendar
import java.util.Date

@BindingAdapter("select_gender")
fun onSelectGenderBindingAdapter(
    view: FrameLayout,
    selectGender: LiveData<Int?>
) {
    // A null value leaves the background as it is. The value and the tag are compared as strings,
    // so the value 1 matches the tag "1".
    selectGender.value?.let {
        view.setBackgroundResource(
            if (it.toString() == view.tag.toString()) R.drawable.bg_select_gender
            else R.drawable.bg_un_select_gender
        )
    }
}

@BindingAdapter("next_item")
fun onNextItemBindingAdapter(
    viewPager2: ViewPager2,
    nextItem: LiveData<Boolean?>
) {
    // True moves forward only while the current page is below 5, and false moves back only while
    // it is above 0. A null value does nothing, so on page 5 a true value leaves the pager where
    // it is.
    when {
        nextItem.value == true && viewPager2.currentItem < 5 -> {
            viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
        }
        nextItem.value == false && viewPager2.currentItem > 0 -> {
            viewPager2.setCurrentItem(viewPager2.currentItem - 1, true)
        }
    }
}

@BindingAdapter("current_item")
fun onCurrentItemBindingAdapter(
    view: View,
    nextItem: LiveData<Int>
) {
    // The view is hidden when the value is null or 0 and shown for any other number.
    val isVisible = nextItem.value != null && nextItem.value != 0
    view.setVisibleElseHideDefault(isVisible)
}

@BindingAdapter("is_enabled_button_next")
fun isEnabledButtonNextBindingAdapter(
    view: TextView,
    isEnabledButtonNext: LiveData<Boolean?>
) {
    logDebug("isEnabledButtonNext.value == ${isEnabledButtonNext.value}")
    // A null value counts as disabled, which gives no elevation, the disabled background and no
    // clicks; enabled adds 16dp of elevation converted to pixels.
    val isVisible = isEnabledButtonNext.value == true
    view.elevation = if (isVisible) view.context.dpToPx(16f) else 0f
    view.isEnabled = isVisible
    view.setBackgroundResource(if (isVisible) R.drawable.bg_button_on_board else R.drawable.bg_button_disabled_on_board)


}

@BindingAdapter("add_dish_save_visible")
fun addDishSaveVisibleBindingAdapter(
    textView: TextView,
    ageLiveData: LiveData<String?>
) {
    // Any null step, such as no value, a failed parse or no age, leaves the text empty. Otherwise
    // the age is both the plural count and the format argument.
    textView.text = ageLiveData.value?.parseDotDate()?.getAge()?.let {
        textView.resources.getQuantityString(
            R.plurals.plurals_age,
            it, it
        )
    }.orEmpty()
}

@BindingAdapter("time_picker")
fun prepareTimePickerSingleDateAndTimePicker(
    timePickerSingleDateAndTimePicker: SingleDateAndTimePicker,
    viewModel: AgeViewModel
) {
    val age = viewModel.ageValue
    val calendar = Calendar.getInstance()

    // The maximum date is read before the calendar is shifted, so it stays at the current time.
    timePickerSingleDateAndTimePicker.setMaxDate(calendar.time)
    calendar.add(Calendar.YEAR, -30)

    // An empty ageValue defaults to thirty years before now.
    val defaultDate =
        if (age.isEmpty())
            calendar.time
        else
            age.parseDotDate()

    // The default is written back, so ageValue is set even if the user never turns the picker.
    viewModel.ageValue = defaultDate.formatSimpleDate()
    timePickerSingleDateAndTimePicker.setDefaultDate(defaultDate)

    timePickerSingleDateAndTimePicker.addOnDateChangedListener { _, date ->
        viewModel.ageValue = date.formatSimpleDate()
    }

    timePickerSingleDateAndTimePicker.invalidate()
}

fun Date.getAge(): Int {
    val dob = Calendar.getInstance()
    val today = Calendar.getInstance()

    today.time = Date()
    dob.time = this
    val currentYear: Int = today.get(Calendar.YEAR)
    val birthYear: Int = dob.get(Calendar.YEAR)
    var age: Int = currentYear - birthYear
    // The age drops by one if today's month and day are before the birthday's. Born on 19 July
    // 1990, on 29 May 2024 the age is 34 - 1 = 33.
    val todayMonthDay: Int = today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
    // The month (zero-based) times 100 plus the day gives a sortable key: 29 May gives 429 and 19
    // July gives 619. On the birthday itself the keys are equal, so nothing is subtracted.
    val birthMonthDay: Int = dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)
    if (todayMonthDay < birthMonthDay)
        age--
    return age
}
