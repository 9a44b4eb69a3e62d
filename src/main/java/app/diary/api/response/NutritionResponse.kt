package app.diary.api.response

/**
 * The food API's answer to a search or a photo recognition: the dishes found, possibly none.
 */
data class NutritionResponse(
    val dishes: List<DishResponse>
)
