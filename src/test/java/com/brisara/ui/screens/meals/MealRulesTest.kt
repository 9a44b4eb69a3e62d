/*
 * Checks three meal rules against the Koin DiaryRepository. Proportions are saved only at a 100 %
 * total. A new meal name must be non-empty and not match a stored one, whatever its case. A
 * reordered meal list is written into every stored diary day. settle() alternates a 50 ms real
 * sleep with idle() ten times, so background work and main-looper posts both finish before an
 * assertion reads the repository.
 */
package com.brisara.ui.screens.meals

import app.calorie.data.AddDishesData
import app.calorie.data.Dish
import app.diary.DiaryRepository
import app.dish.cache.toCalorieDataEntity
import app.dish.cache.toCalorieDataRow
import com.brisara.R
import com.brisara.completeProfile
import com.brisara.data.SharedViewModel
import com.brisara.idle
import com.brisara.koinGet
import com.brisara.ui.screens.meals.addmeals.AddMealsViewModel
import com.brisara.ui.screens.meals.proportion.EditProportionMealsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ui.meals.add.AddMealIntent

@RunWith(RobolectricTestRunner::class)
class MealRulesTest {
    @After
    fun tearDown() { stopKoin() }

    private fun settle() { repeat(10) { Thread.sleep(50); idle() } }

    @Test
    fun percentagesAreSavedOnlyWhenTheyTotal100() {
        val repository = koinGet<DiaryRepository>()
        val viewModel = EditProportionMealsViewModel()
        settle()
        val lunch = viewModel.meals.value!!.single { it.name == "Lunch" }
        viewModel.updateMeal(lunch.copy(proportionPercent = 50))
        assertFalse(viewModel.valid.value!!)
        viewModel.saveProportions(); settle()
        // The stored defaults are 35, 45 and 20, totalling 100. Lunch at 50 would total 35 + 50 +
        // 20 = 105, so valid is false and saving leaves the defaults untouched.
        assertEquals(listOf(35, 45, 20), repository.meals.map { it.proportionPercent })
    }

    @Test
    fun aMealNameMustBeNewAndNotEmpty() {
        val repository = koinGet<DiaryRepository>()
        val viewModel = AddMealsViewModel()
        // A name typed while the stored meals still load is taken in too.
        viewModel.handleIntent(AddMealIntent.MealEditTextIntent("Snack"))
        // The check is made before settle, while the stored meals may not have loaded yet.
        assertEquals(true, viewModel.saveEnabled.value)
        settle()
        val refusals = listOf("", "DINNER").map { name ->
            viewModel.handleIntent(AddMealIntent.MealEditTextIntent(name))
            viewModel.saveMeal(); settle()
            viewModel.saveEnabled.value to viewModel.messageId.value
        }
        // "DINNER" is refused as not unique against the stored "Dinner", so the comparison ignores
        // case.
        assertEquals(listOf(false to R.string.empty_name_meal, false to R.string.name_not_unique), refusals)
        // Still the three default meals: neither refusal saved anything, and "Snack" was typed but
        // never saved.
        assertEquals(3, repository.meals.size)
    }

    @Test
    fun theNewOrderIsWrittenIntoEveryStoredDay() {
        val repository = completeProfile()
        for (date in listOf("2026-01-01", "2026-01-02")) {
            val day = repository.createDiaryDay(date)
            day.periodOfTheDays[2].addDishesData.add(AddDishesData(1L, listOf(Dish(idDish = 7, nameDish = "Soup",
                caloriesDish = 90, value = 100, type = "mass", servings = listOf())), "prev_1.jpeg"))
            repository.addCalorieData(listOf(day.toCalorieDataEntity()))
        }
        val viewModel = MealsViewModel()
        settle()
        val meals = viewModel.meals.value!!
        // The order becomes Dinner, Breakfast, Lunch. Positions 0, 1 and 2 are set on the meal
        // objects before they go into the shared selectedItems that saveMeals runs after.
        koinGet<SharedViewModel>().selectedItems = listOf(meals[2], meals[0], meals[1]).onEachIndexed { i, meal -> meal.position = i }
        viewModel.saveMeals(); settle()
        // In every stored day, each meal carries its new position and the soup stays with Dinner.
        // So dishes follow their meal, not the slot the meal used to occupy.
        repository.calorieEntries.map { it.toCalorieDataRow() }.forEach { day ->
            assertEquals(mapOf("Dinner" to 0, "Breakfast" to 1, "Lunch" to 2), day.periodOfTheDays.associate { it.meal.name to it.meal.position })
            assertEquals(listOf("Soup"), day.periodOfTheDays.single { it.meal.name == "Dinner" }.addDishesData.flatMap { it.dishes }.map { it.nameDish })
        }
        assertEquals(listOf("Dinner", "Breakfast", "Lunch"), repository.meals.map { it.name })
    }
}
