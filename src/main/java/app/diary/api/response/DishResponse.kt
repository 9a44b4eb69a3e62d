/*
 * Holds one dish from a nutrition response: identity, count, calories and macronutrients, with
 * value, type and servings nullable; toString prints it under a shorter label.
 */
package app.diary.api.response

data class DishResponse(
    val idDish: Long,
    val nameDish: String,
    val countDish: Int,
    val caloriesDish: Float,
    val proteins: Float,
    val fats: Float,
    val carbohydrates: Float, val value: Int?,
    val type: String?,
    val servings: List<Serving>?
) {
    // Debug name differs from the class name
    override fun toString(): String =
        "DishRes(idDish=$idDish, nameDish=$nameDish, countDish=$countDish, caloriesDish=$caloriesDish, " +
            "proteins=$proteins, fats=$fats, carbohydrates=$carbohydrates, value=$value, type=$type, " +
            "servings=$servings)"
}
