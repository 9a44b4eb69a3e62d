package app.diary.logic

import app.calorie.data.SelectionState
import app.diary.DiaryRepository
import app.dish.cache.entity.AddedDishesEntity
import com.brisara.data.models.Const.AUTHOR_OF_ADD_DISH_OTHER
import com.brisara.koinGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DishStatisticsTest {

    @After fun tearDown() { stopKoin() }

    private fun logged(id: Long, name: String, time: Long) = AddedDishesEntity(createTime = time, idDish = id,
        nameDish = name, descriptionDish = null, dishScanner = SelectionState.UN_SELECT, countDish = 1, isShow = false,
        idMeal = -1, authorOfTheAdd = AUTHOR_OF_ADD_DISH_OTHER, caloriesDish = 100, proteins = 0, fats = 0, carbohydrates = 0, value = null,
        type = "food", servings = emptyList())

    @Test
    fun favouritesGiveTheThreeMostFrequentTheThreeMostRecentAndAllAlphabetically() {
        val repository = koinGet<DiaryRepository>()
        repository.addDishes(listOf(
            logged(1, "Oatmeal", 10), logged(1, "Oatmeal", 11), logged(1, "Oatmeal", 12),
            logged(2, "Banana", 20), logged(2, "Banana", 21),
            logged(3, "Coffee", 30), logged(3, "Coffee", 31), logged(3, "Coffee", 32), logged(3, "Coffee", 33),
            logged(4, "Apple", 40), logged(5, "Yogurt", 50)))
        val (frequent, recent, all) = repository.dishesGroupedByMeal
        assertEquals(listOf("Coffee", "Oatmeal", "Banana"), frequent.map { it.nameDish })
        assertEquals(listOf("Yogurt", "Apple", "Coffee"), recent.map { it.nameDish })
        assertEquals(listOf("Apple", "Banana", "Coffee", "Oatmeal", "Yogurt"), all.map { it.nameDish })
    }
}
