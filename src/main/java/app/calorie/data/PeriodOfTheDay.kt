/*
 * A meal plus its recommended calories, its plan and a growable dish list.
 */
package app.calorie.data

data class PeriodOfTheDay(
    val meal: Meal,
    var recommendedCalories: Int,
    val addDishesData: MutableList<AddDishesData> = mutableListOf(),
    var currentPlan: Int
)
