package app.diary

import app.calorie.data.Dish
import app.diary.api.response.Serving
import app.dish.cache.toAddedDishesEntity
import com.brisara.data.models.Const
import com.brisara.koinGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OwnDishFilterTest {
    @After
    fun tearDown() { stopKoin() }

    private fun dish(id: Long, name: String, author: Int) = Dish(idDish = id, nameDish = name, authorOfTheAdd = author,
        caloriesDish = 100, value = 100, type = "mass", servings = listOf(Serving("g", 0.01f, true))).toAddedDishesEntity()

    @Test
    fun onlyTheUsersOwnDishesAreListedOnceEach() {
        val repository = koinGet<DiaryRepository>()
        repository.addDishes(listOf(dish(1, "Own soup", Const.AUTHOR_OF_ADD_DISH_CLIENT),
            dish(1, "Own soup", Const.AUTHOR_OF_ADD_DISH_CLIENT), dish(2, "Server apple", Const.AUTHOR_OF_ADD_DISH_OTHER)))
        assertEquals(listOf("Own soup"), repository.ownDishes.map { it.nameDish })
    }
}
