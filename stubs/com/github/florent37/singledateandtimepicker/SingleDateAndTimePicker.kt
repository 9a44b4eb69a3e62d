// Stand-in for com.github.florent37:singledateandtimepicker, which no registry here serves: a
// day / month / year wheel (the platform DatePicker in spinner mode) with a default date, a latest
// date, and listeners told of every date the user picks.
package com.github.florent37.singledateandtimepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.FrameLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shows only a day, month and year wheel taken from the platform DatePicker and reads no XML
 * attributes, whereas the library draws its own wheels, by default with day, hour and minute
 * columns.
 */
class SingleDateAndTimePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** displayed is the picked date as the user reads it, date the picked day itself. */
    fun interface OnDateChangedListener {
        fun onDateChanged(displayed: String?, date: Date)
    }

    private val listeners = ArrayList<OnDateChangedListener>()
    private val picker = DatePicker(context, null, 0, android.R.style.Widget_DatePicker)

    init {
        val today = Calendar.getInstance()
        picker.init(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]) { _, year, month, day ->
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }.time
            listeners.forEach { it.onDateChanged(DateFormat.getDateInstance().format(date), date) }
        }
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setMaxDate(date: Date) {
        picker.maxDate = date.time
    }

    /** A null date (an unreadable stored one) leaves the wheel where it is. */
    fun setDefaultDate(date: Date?) {
        if (date == null) return
        val calendar = Calendar.getInstance().apply { time = date }
        picker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
    }

    fun addOnDateChangedListener(listener: OnDateChangedListener) {
        listeners.add(listener)
    }
}
