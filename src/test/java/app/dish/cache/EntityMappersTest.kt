package app.dish.cache

import app.calorie.data.buildDishTitle
import app.calorie.data.computeCalories
import app.diary.api.response.DishResponse
import app.diary.api.response.Serving
import org.junit.Assert.assertEquals
import org.junit.Test

class EntityMappersTest {

    private fun response(servings: List<Serving>?) = DishResponse(
        idDish = 7, nameDish = "Banana", countDish = 1, caloriesDish = 89.4f, proteins = 1.1f,
        fats = 0.3f, carbohydrates = 22.8f, value = null, type = "food", servings = servings
    )

    @Test
    fun serverDishBecomesADishWhoseCaloriesFollowTheSelectedServing() {
        val dish = response(listOf(Serving("g", 0.01f, false), Serving("serving (120 g)", 1.2f, true))).toDishEntity()
        assertEquals(7L, dish.idDish)
        assertEquals("Banana", dish.nameDish)
        assertEquals(89, dish.caloriesDish)
        assertEquals(23, dish.carbohydrates)
        assertEquals(107, dish.computeCalories())
        assertEquals("1 x serving (120 g)", dish.buildDishTitle())
        dish.countDish = 150
        dish.servings = listOf(Serving("g", 0.01f, false))
        assertEquals(134, dish.computeCalories())
        assertEquals("150g", dish.buildDishTitle())
    }

    @Test
    fun storedRowKeepsTheDishValues() {
        val dish = response(listOf(Serving("oz", 0.2835f, true))).toDishEntity()
        val back = dish.toAddedDishesEntity().toAddedDishRow()
        assertEquals(dish.idDish, back.idDish)
        assertEquals(dish.caloriesDish, back.caloriesDish)
        assertEquals(dish.servings, back.servings)
        assertEquals(0, response(null).toDishEntity().servings.size)
    }
}
