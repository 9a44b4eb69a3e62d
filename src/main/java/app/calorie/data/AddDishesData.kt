/*
 * Groups a list of dishes with a time value and a path string.
 */
package app.calorie.data

data class AddDishesData(
    val timeAdd: Long,
    val dishes: List<Dish>,
    val pathImg: String
) {

}
