/*
 * Kotlin extensions that format Dates into display or server strings, and parse server date
 * strings back into Dates, Calendars or reformatted text, all through the shared DateFormats
 * formatters. A null Date gives an empty string. A failed parse gives an empty string, null, or a
 * Calendar at epoch millisecond 0 instead of throwing.
 */
package app.ui.ext

import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date?.formatServerDate() : String
{
    if (this == null) return ""
        else
    return DateFormats.instance.serverDateFormat.format(this)
}

fun Date?.formatSimpleDate() : String
{
    if (this == null) return ""
    else
    return DateFormats.instance.dotDateFormat.format(this)
}

fun Date.formatServerDateShort() : String
{
    return DateFormats.instance.serverMonthFormat.format(this)
}

fun Date.formatMonthOfYearUpper() : String
{
    // Keeps only the first character of the uppercased short month, for example "Mar" becomes
    // "MAR" and then "M". first() throws NoSuchElementException if the formatted text is empty.
    return DateFormats.instance.monthOfYearFormat.format(this).uppercase(Locale.getDefault()).first().toString()
}

fun Date.formatDayMonthChartLast() : String
{
    return DateFormats.instance.dayMonthChartLastFormat.format(this)
}

fun Date.formatDayMonthChartFirst() : String
{
    return DateFormats.instance.dayMonthChartFirstFormat.format(this)
}

fun Date.formatDayOfWeek() : String
{
    return DateFormats.instance.dayOfWeekFormat.format(this)
}

fun String.parseDotDate() : Date?
{
    return try{
        val df = DateFormats.instance
        // Turns off leniency on the shared dot formatter, so day 31 of February fails instead of
        // rolling into March. The setting stays for every later user of dotDateFormat, including
        // formatSimpleDate.
        df.dotDateFormat.isLenient = false
        df.dotDateFormat.parse(this)
    } catch (ex : Exception){
        return null
    }
}

fun String.formatServerDateToDayOfWeekDayMonth() : String
{
    return try{
        val df = DateFormats.instance
        // parse throws ParseException on text it can't read. The catch turns that into an empty
        // string, and the elvis covers a null result.
        df.serverDateFormat.parse(this)?.let {
            df.dayOfWeekDayMonthFormat.format(it)
        } ?: ""
    } catch (ex : Exception){
        return ""
    }
}

fun String.formatServerDateToMonth() : String
{
    return try{
        val df = DateFormats.instance
        df.serverDateFormat.parse(this)?. let {
            df.monthStandaloneFormat.format(it)
        } ?: ""
    } catch (ex : Exception){
        return ""
    }
}

fun String.formatServerDateToCalendarTitle() : String
{
    return try{
        val df = DateFormats.instance
        df.serverDateFormat.parse(this)?.let {
            df.monthYearFormat.format(it)
        } ?: ""
    } catch (ex : Exception){
        return ""
    }
}

fun String.parseServerDateToCalendar() : Calendar
{
    val cal = Calendar.getInstance()
    try{
        val df = DateFormats.instance
        val date = df.serverDateFormat.parse(this)
        // A null result or a thrown parse error leaves the Calendar at epoch millisecond 0 in the
        // default time zone, not at the current time set by getInstance.
        cal.timeInMillis = date?.time ?: 0
    } catch (ex : Exception){
        cal.timeInMillis = 0
    }
    return cal
}

fun String.formatServerDateFull() : String
{
    return try{
        val df = DateFormats.instance
        df.serverDateFormat.parse(this)?.let {
            df.dayMonthNamedYearFormat.format(it)
        } ?: ""
    } catch (ex : Exception){
        ""
    }
}
