/*
 * Draws a Monday-first month grid of day cells from a list of CalorieData entries and lets the
 * user move between months and pick a day. setStartData must run first, because it fills the
 * lateinit data, renders the weekday headers and the selected month, and sets the month the arrows
 * compare against. The prev and next arrows are enabled only when some entry lies in an earlier or
 * later month. An arrow click shows that entry's month without changing the selection. Tapping a
 * past or present day re-renders the grid with that day selected and writes the day to the shared
 * view model's message.
 */
package com.brisara.ui.views

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import app.ui.ext.formatServerDate
import app.ui.ext.formatServerDateToCalendarTitle
import app.ui.ext.parseServerDateToCalendar
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import client.boonbon.boonbonsdk.utilities.ext.setTint
import com.brisara.R
import com.brisara.data.SharedViewModel
import app.calorie.data.CalorieData
import app.calorie.data.CalorieUIData
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CalendarView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), KoinComponent {
    private val sharedViewModel: SharedViewModel by inject()
    /**
     * Dates that have data. Matching day cells are bolded and coloured, and the arrows search this
     * list for earlier or later months.
     */
    private lateinit var startData: List<CalorieData>
    /**
     * Selected date in server format. Only the cell with exactly this date gets the filled
     * background.
     */
    private lateinit var defaultDateServerDatesOrderFormat: String
    /**
     * Month the arrows compare against. setStartData and each arrow click set it; day taps leave
     * it unchanged.
     */
    private lateinit var dateServerDatesOrderFormatCalendar: Calendar

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.calendar_view, this)
    }
    /**
     * Takes the first entry of the later-month list built by updateNextButton, so the month that
     * opens depends on startData's order. refresh = true keeps the selected date and the shared
     * message unchanged.
     */
    fun onNextClicked(list: List<CalorieData>, it: View?) {
        val dateCalendar = list.first()
        dateServerDatesOrderFormatCalendar = dateCalendar.dateServerFormat.parseServerDateToCalendar()
        //workout the on click events when the next button is clicked
        refreshNavigationButtons()
        showMonth(dateCalendar.dateServerFormat, true)
    }

    /**
     * Mirrors onNextClicked but takes the last entry of the earlier-month list.
     */
    private fun onPrevClicked(list: List<CalorieData>, it: View?) {
        dateServerDatesOrderFormatCalendar = list.last().dateServerFormat.parseServerDateToCalendar()
        //workout the on click events when the previous button is clicked
        refreshNavigationButtons()
        showMonth(list.last().dateServerFormat, true)
    }

    private fun onDayClicked(it: View, rootView: View?) {
        // The tag holds the cell's server-format date, set when the grid was built. A non-refresh
        // render makes that date the new selection.
        val date = it.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).tag as String
        showMonth(date)
    }

    /**
     * this function calculates the month grid
     */
    private fun computeMonthGrid(calendar: Calendar): Triple<Int, Int, Int> {
        // For example, a month starting on Wednesday gives DAY_OF_WEEK 4 minus MONDAY 2, so column
        // 2. A Sunday start gives 1 - 2 = -1, which the next branch maps to 6.
        val firstDayOfNthMonth: Int = calendar[Calendar.DAY_OF_WEEK] - Calendar.MONDAY // shift DOW to Mon, 1st day of week
        val firstDayCellValue: Int = if (firstDayOfNthMonth < 0) {
            6 // Sunday goes to the last column
        } else {
            firstDayOfNthMonth // Mon = 0
        }
        val numDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // leading empty cells plus the days of the month
        val numEmptyCells = firstDayCellValue + numDaysInMonth
        // Rounds up to whole weeks. A 31-day month starting Wednesday needs 2 + 31 = 33 cells, and
        // 33 / 7 = 4.71, so 5 rows. Starting on Sunday, 6 + 31 = 37 cells gives 6 rows.
        val numDayRows = BigDecimal(numEmptyCells / 7.0)
            .setScale(0, RoundingMode.CEILING).toInt()
        return Triple(firstDayCellValue, numDaysInMonth, numDayRows)
    }

    /**
     * Both updates read startData and dateServerDatesOrderFormatCalendar, so those must be set
     * before this runs. Each call rebinds an arrow's click listener to a freshly filtered list.
     */
    private fun refreshNavigationButtons() {
        updatePrevButton()
        updateNextButton()
    }

    private fun updateNextButton() {
        val calendarItems = startData.filter {
            val itemCalendar = it.dateServerFormat.parseServerDateToCalendar()
            // Parsed as A || (B && C) because && binds tighter than ||. An entry counts if its
            // year is later, or if its year is the same and its month is later.
            itemCalendar[Calendar.YEAR] > dateServerDatesOrderFormatCalendar[Calendar.YEAR] ||
                    itemCalendar[Calendar.MONTH] > dateServerDatesOrderFormatCalendar[Calendar.MONTH] &&
                    itemCalendar[Calendar.YEAR] == dateServerDatesOrderFormatCalendar[Calendar.YEAR]

        }
        // The enabled flag, tint and click target all follow whether any later entry exists.
        findViewById<ImageView>(R.id.icCalendarNextImageView).isEnabled = calendarItems.isNotEmpty()

        if(calendarItems.isNotEmpty()) {
            findViewById<ImageView>(R.id.icCalendarNextImageView)
                .setTint(context.getColorCompat(R.color.colorPrimary))

            findViewById<ImageView>(R.id.icCalendarNextImageView)
                .setOnClickListener {
                    onNextClicked(calendarItems, it)
                }
        } else findViewById<ImageView>(R.id.icCalendarNextImageView)
            .setTint(context.getColorCompat(R.color.colorText_30m))

    }

    private fun updatePrevButton() {
        val calendarItems =
            startData.filter {
                val itemCalendar = it.dateServerFormat.parseServerDateToCalendar()
                // Same grouping as updateNextButton with the comparisons reversed: an earlier
                // year, or the same year and an earlier month.
                itemCalendar[Calendar.YEAR] < dateServerDatesOrderFormatCalendar[Calendar.YEAR] ||
                        itemCalendar[Calendar.MONTH] < dateServerDatesOrderFormatCalendar[Calendar.MONTH] &&
                        itemCalendar[Calendar.YEAR] == dateServerDatesOrderFormatCalendar[Calendar.YEAR]
            }

        findViewById<ImageView>(R.id.icCalendarPrevImageView).isEnabled = calendarItems.isNotEmpty()

        if(calendarItems.isNotEmpty()) {
            findViewById<ImageView>(R.id.icCalendarPrevImageView)
                .setTint(context.getColorCompat(R.color.colorPrimary))
            findViewById<ImageView>(R.id.icCalendarPrevImageView)
                .setOnClickListener {
                    onPrevClicked(calendarItems, it)
                }
        } else findViewById<ImageView>(R.id.icCalendarPrevImageView)
            .setTint(context.getColorCompat(R.color.colorText_30m))


    }

    /**
     * this function renders the week titles
     */
    private fun loadWeekdayHeaders() {
        // The first lambda builds the seven labels. The second renders the list it receives and
        // does nothing on null.
        sharedViewModel.execute({
            val weekDays = ArrayList<String>()
            val calendar = Calendar.getInstance()
            // Moves to the Monday of the current week, so the labels run Monday to Sunday and
            // match the Monday-first columns from computeMonthGrid.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            repeat(7) {
                weekDays.add(
                    SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.time)
                        .uppercase(Locale.getDefault())
                )
                calendar.add(Calendar.DAY_OF_WEEK, 1)
            }
            weekDays
        }, {
            it?.let { items ->
                findViewById<LinearLayout>(R.id.weeks).removeAllViews()
                // Splits the header row's current width into seven equal columns, the same split
                // the day cells use.
                val columnWidth = findViewById<LinearLayout>(R.id.weeks).getWidth() / 7
                for (item in items) {
                    val weekDayView = LayoutInflater.from(context).inflate(
                        R.layout.row_item_week,
                        findViewById<LinearLayout>(R.id.container),
                        false
                    )
                    weekDayView.findViewById<TextView>(R.id.txtDay).text = item
                    weekDayView.findViewById<TextView>(R.id.txtDay).layoutParams =
                        (weekDayView.findViewById<TextView>(R.id.txtDay).layoutParams as FrameLayout.LayoutParams).apply {
                            width = columnWidth
                        }
                    findViewById<LinearLayout>(R.id.weeks).addView(weekDayView)
                }
            }
        })
    }

    /**
     * this function renders the main calendar items
     *
     */
    fun showMonth(dateServerFormat: String, refresh: Boolean = false) {
        val monthAndYear = dateServerFormat.formatServerDateToCalendarTitle()
        findViewById<TextView>(R.id.txtMonthAndYear).text = monthAndYear

        // Captured once per render. Any day after this instant is dimmed and gets no click
        // listener.
        val today = Calendar.getInstance()
        // A non-refresh render changes the selection. The date becomes the highlighted one and is
        // written to the shared message only when it differs from the current value.
        if(!refresh) {
            defaultDateServerDatesOrderFormat = dateServerFormat
            if ((sharedViewModel.message.value as String) != dateServerFormat) sharedViewModel.message.value = dateServerFormat
        }
        val calendar = dateServerFormat.parseServerDateToCalendar()
        // Starts from the 1st, so computeMonthGrid reads the weekday of the month's first day and
        // the loop can advance one day per filled cell.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val monthTriple = computeMonthGrid(calendar)

// fill cells
        val firstDayCellValue = monthTriple.first
        val numDaysInMonth = monthTriple.second
        val numDayRows = monthTriple.third
        findViewById<TableLayout>(R.id.tblMain).removeAllViews()
        val columnWidth = findViewById<TableLayout>(R.id.tblMain).width / 7
        // Needed because each do-while body runs at least once before its condition is checked.
        if (numDayRows > 0) {
            var rowNum = 0
            var counter = 0

            do {
                val currentRow = TableRow(context)
                currentRow.layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                currentRow.gravity = Gravity.CENTER
                var colNum = 0
                do {
                    val dayTextView = LayoutInflater.from(context).inflate(
                        R.layout.raw_calendar_days,
                        currentRow,
                        false
                    )
                    dayTextView.findViewById<FrameLayout>(R.id.linear).layoutParams =
                        (dayTextView.findViewById<FrameLayout>(R.id.linear).layoutParams as LinearLayout.LayoutParams).apply {
                            width = columnWidth
                            // Six-row months get 40 dp cells instead of 48 so the grid is shorter.
                            height = context.dpToPx(
                                if(numDayRows == 6) 40 else 48
                            )
                        }

                    // counter numbers every cell across all rows. With firstDayCellValue 2, cells
                    // 0 and 1 stay blank, cell 2 shows day 1, and cells past the last day also
                    // stay blank.
                    val cellNumber = counter - firstDayCellValue + 1
                    if (counter >= firstDayCellValue && cellNumber <= numDaysInMonth) {
                        dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).text =
                            cellNumber.toString()

                        // calendar holds this cell's date because it started on the 1st and
                        // advances once per filled cell.
                        val calendarTime = calendar.time.formatServerDate()
                        val dataInDate = startData.filter { item ->
                            item.dateServerFormat == calendarTime
                        }

                        // Any day with an entry is bolded, and only the first matching entry's
                        // style is used.
                        if(dataInDate.isNotEmpty()) {
                            dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).apply {
                                setTextStyle(context,R.style.TextBoldStyle17)
                            }
                            val dateData = dataInDate.first()
                            val textColor = dateData.getDayStyle().textColor
                            val background = dateData.getDayStyle().bg
                            // Only the selected date gets its day-style background with white
                            // text. Other dated days take the style's text colour.
                            if(calendarTime == defaultDateServerDatesOrderFormat) {
                                dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).apply {
                                    setBackgroundResource(background)
                                    setTextColor(Color.WHITE)
                                }
                            } else dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).apply {
                            //mark the dates available
                            setTextColor(context.getColorCompat(textColor))
                                }
                        } else {
                            dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).apply {
                                //mark the non added data dates
                                setTextColor(context.getColorCompat(R.color.colorText))
                            }
                        }
                        // Days after the current moment are dimmed and get no click listener, so
                        // they cannot be selected.
                        if(today.timeInMillis < calendar.timeInMillis) {
                            dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).apply {
                                //mark the non available dates
                                alpha = 0.4f
                            }
                        } else {
                            val comp = dayTextView.findViewById<FrameLayout>(R.id.linear)
                            comp.setOnClickListener {
                                onDayClicked(dayTextView, it)
                            }
                        }

                        // onDayClicked reads this tag to re-render the grid with the tapped date.
                        dayTextView.findViewById<AppCompatTextView>(R.id.rawCalendarDayItemAppCompatTextView).tag = calendarTime
                        // Advances only inside filled cells, so blank leading and trailing cells
                        // do not shift the date.
                        calendar.add(Calendar.DATE, 1)

                    }
                    currentRow.addView(dayTextView)
                    counter++
                    colNum++
                } while (colNum < 7)
                // rowNum++ passes the current index and then increments, so rows are added in
                // order.
                findViewById<TableLayout>(R.id.tblMain).addView(currentRow, rowNum++)
            } while (rowNum < numDayRows)
        }
    }

    fun TextView.setTextStyle(context: Context, @StyleRes resourceId: Int) {
        // Below API 23 only the context-taking setTextAppearance exists; from 23 on, the
        // single-argument form is used.
        if (Build.VERSION.SDK_INT < 23) {
            setTextAppearance(context, resourceId)
        } else {
            setTextAppearance(resourceId)
        }
    }

    fun setStartData(calorieUIData: CalorieUIData) {
        // With no dated entries, the default entry stands in, so the grid and the arrow filters
        // still have one date to work with.
        startData = if(calorieUIData.calorieDates.isEmpty()) {
            listOf(calorieUIData.defaultCalorieData)
        } else calorieUIData.calorieDates

        loadWeekdayHeaders()
        defaultDateServerDatesOrderFormat = calorieUIData.defaultCalorieData.dateServerFormat
        showMonth(defaultDateServerDatesOrderFormat)

        // Order matters here. startData is set before showMonth reads it, and this calendar must
        // be set before refreshNavigationButtons compares against it.
        dateServerDatesOrderFormatCalendar = defaultDateServerDatesOrderFormat.parseServerDateToCalendar()
        refreshNavigationButtons()
    }

    companion object
}
