/*
 * An immutable set of resource ids; callers resolve them to actual colours and drawables.
 */
package app.ui.ads

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The colours of a day by how its calories meet the plan: a drawable background for the calendar
 * cell, the text colour, and two accent colours. All are resource ids. CircularProgressView draws
 * its circle in the text colour and its other two colours from the accents.
 */
data class CalendarDayStyle(
    @DrawableRes val bg: Int,
    @ColorRes val textColor: Int,
    @ColorRes val lineColor: Int,
    @ColorRes val dotColor: Int
) {
    /**
     * These three read the constructor ids under other names: circleColor is textColor,
     * secondaryColor is lineColor and backgroundColor is dotColor.
     */
    val circleColor: Int get() = textColor
    val secondaryColor: Int get() = lineColor
    val backgroundColor: Int get() = dotColor
}
