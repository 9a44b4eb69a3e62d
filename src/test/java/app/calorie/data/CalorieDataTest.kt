package app.calorie.data

import app.diary.api.response.Serving
import com.brisara.R
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.data.models.Const.PLAN_LOSS
import org.junit.Assert.assertEquals
import org.junit.Test

class CalorieDataTest {

    private fun day(plan: Int, total: Int, vararg kcal: Int) = CalorieData(
        "2026-01-05", total, plan, periodOfTheDays = mutableListOf(
            PeriodOfTheDay(Meal(0, "Breakfast", position = 0, proportionPercent = 35), 700, kcal.map {
                AddDishesData(0, listOf(Dish(idDish = 1, nameDish = "Oats", caloriesDish = it, countDish = 2, value = null, type = null, servings = listOf(Serving("g", 0.5f, true)))), "")
            }.toMutableList(), plan)
        )
    )

    @Test
    fun eatenAndRemainingFollowTheLoggedDishes() {
        val day = day(PLAN_LOSS, 2000, 300, 900)
        assertEquals(1200, day.computeCaloriesConsumed())
        assertEquals(800, day.remainedCalories)
        assertEquals(-400, day(PLAN_LOSS, 2000, 2400).remainedCalories)
        // A month's average stands in for the sum of its dishes.
        assertEquals(650, day.copy(caloriesConsumedYear = 650).computeCaloriesConsumed())
    }

    @Test
    fun dayStyleMarksDaysOverOrUnderThePlan() {
        // Losing weight (plan 1): 110-125 % of the goal is yellow, above that red.
        assertEquals(R.color.colorPrimary, day(PLAN_LOSS, 1000, 1000).getDayStyle().textColor)
        assertEquals(R.color.yellow_circle, day(PLAN_LOSS, 1000, 1150).getDayStyle().textColor)
        assertEquals(R.color.red_circle, day(PLAN_LOSS, 1000, 1300).getDayStyle().textColor)
        // Gaining weight (plan 2): 75-90 % is yellow, below that red; over the goal is fine.
        assertEquals(R.color.yellow_circle, day(PLAN_GAIN, 1000, 800).getDayStyle().textColor)
        assertEquals(R.drawable.bg_item_select_calendar_red, day(PLAN_GAIN, 1000, 500).getDayStyle().bg)
        assertEquals(R.color.colorPrimary, day(PLAN_GAIN, 1000, 1300).getDayStyle().textColor)
    }
}
