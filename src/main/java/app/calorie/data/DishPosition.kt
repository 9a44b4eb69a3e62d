/*
 * Index-tagged dish record with a fixed x, a mutable y and mutable offsets.
 */
package app.calorie.data

class DishPosition(
    val calorieData: CalorieData?,
    val index: Int,
    val xFloat: Float = 0f,
    var yFloat: Float = 0f,
    var dx: Float = 0f,
    var dy: Float = 0f
)
