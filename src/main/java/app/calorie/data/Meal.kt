/*
 * Meal record whose position and proportion percent stay mutable after creation.
 */
package app.calorie.data

data class Meal(
    val idMeal: Long,
    val name: String,
    val isMutable: Boolean = true,
    var position: Int,
    var proportionPercent: Int = 0
)
