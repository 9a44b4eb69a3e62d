/*
 * One labelled nutrient total, a string resource id plus a float.
 */
package app.calorie.data

data class DataCarbohydrates(
    val nameStringId: Int,
    val value: Float
)
