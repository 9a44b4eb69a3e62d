/*
 * Bundles one default CalorieData with a list of further CalorieData entries.
 */
package app.calorie.data

data class CalorieUIData(
    val defaultCalorieData: CalorieData,
    val calorieDates: List<CalorieData>
)
