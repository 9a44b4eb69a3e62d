/*
 * Keeps one shared set of date and number formatters in a companion object and exposes some of
 * them through getters on instances. Formatters for text exchanged with a server use
 * Locale.ENGLISH. Display formatters use the device locale as it was when the companion was first
 * loaded. All callers share the same SimpleDateFormat objects, so a setting changed on one, such
 * as leniency, is seen by every later user.
 */
package app.ui.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormats {
    companion object {
        /**
         * Every DateFormats instance returns the same companion formatters. This instance is the
         * shared entry point that the string extensions use.
         */
        val instance = DateFormats()

        val monthOfYear = SimpleDateFormat("MMM", Locale.getDefault())
        /**
         * LLLL gives the standalone full month name, which some locales inflect differently from
         * the MMMM form used inside a full date.
         */
        val monthStandalone = SimpleDateFormat("LLLL", Locale.getDefault())
        val monthYear = SimpleDateFormat("MMM yyyy", Locale.getDefault())

        /**
         * Locale.ENGLISH keeps digits and month output the same whatever the device language, so
         * the zero-padded year-month-day text stays fixed.
         */
        val serverDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val serverMonth = SimpleDateFormat("yyyy-MM", Locale.ENGLISH)

        /**
         * Left without an initializer here and assigned in the companion init block below, which
         * Kotlin allows for a val.
         */
        val decimalFormat: DecimalFormat

        val dateSlash = SimpleDateFormat("dd / MM / yyyy", Locale.getDefault())
        val dotDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val dateTimeSlash = SimpleDateFormat("dd / MM / yyyy HH:mm", Locale.getDefault())

        val dayOfWeek = SimpleDateFormat("E", Locale.getDefault())
        val dayOfWeekDayMonth = SimpleDateFormat("EEEE, d MMM", Locale.getDefault())
        val dayOfWeekFullDate = SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault())
        val dayMonthChartFirst = SimpleDateFormat("d MMMM", Locale.getDefault())
        val dayMonthChartLast = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        val dayMonthDotYearChart = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val dayMonthNamed = SimpleDateFormat("d MMMM", Locale.getDefault())
        val dayMonthNamedYear = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
        val dayMonthTimeNamed = SimpleDateFormat("d MMMM HH:mm", Locale.getDefault())
        val monthDayYear = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())


        val timeOnly = SimpleDateFormat("HH:mm", Locale.getDefault())

        val serverDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        /**
         * The fractional seconds and the Z are quoted literal text, not taken from the date. Every
         * output ends in the same characters, and parsing requires them.
         */
        val serverIsoTimestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.getDefault())
        val fullDateTime = SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault())
    init {
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        // With grouping by three and at most two fraction digits, 1234567.891 formats as 1 234
        // 567,89. A whole value such as 5.0 formats as 5.
        symbols.decimalSeparator = ','
        symbols.groupingSeparator = ' '
        decimalFormat = DecimalFormat("###,###,###.##", symbols)
    }
    }

    /**
     * These getters return the companion objects themselves, so any change made through them
     * affects every caller.
     */
    val serverMonthFormat
        get() = serverMonth

    val serverDateFormat
        get() = serverDate

    val monthOfYearFormat
        get() = monthOfYear

    val monthYearFormat
        get() = monthYear

    val monthStandaloneFormat
        get() = monthStandalone

    // date format

    val dayMonthNamedYearFormat
        get() = dayMonthNamedYear

    val dayOfWeekDayMonthFormat
        get() = dayOfWeekDayMonth

    val dayMonthChartFirstFormat
        get() = dayMonthChartFirst

    val dayMonthChartLastFormat
        get() = dayMonthChartLast

    val dayOfWeekFormat
        get() = dayOfWeek

    val dotDateFormat
        get() = dotDate
}
