/*
 * Pairs a CalorieData with an integer position value.
 */
package app.calorie.data

data class CalorieDataHolder(
    val pos: Int,
    val calorieData: CalorieData
)
