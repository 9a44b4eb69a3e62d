/*
 * Derives a dish's calories and display title from its count and selected serving.
 */
package app.calorie.data

import app.diary.api.response.Serving
import kotlin.math.roundToInt

fun Dish.computeCalories(): Int {
    return (countDish * caloriesDish * findSelectedServing().scale).roundToInt()
}

fun Dish.findSelectedServing(): Serving {
    // Prefers the serving flagged isDefault, else the first one. An empty list throws.
    return servings.find { it.isDefault } ?: servings[0]
}

fun Dish.buildDishTitle(): String {
    val defaultServing = findSelectedServing()
    // Names longer than four characters get " x " after the count, for example "2 x slice".
    val viewValue = if (defaultServing.name.length > 4) " x " else ""
    return "${countDish}${viewValue}${defaultServing.name}"
}
