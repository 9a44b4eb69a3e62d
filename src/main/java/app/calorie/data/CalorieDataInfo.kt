/*
 * Pairs a CalorieData with an integer period value.
 */
package app.calorie.data

data class CalorieDataInfo(
    val period: Int,
    val calorieData: CalorieData
)
