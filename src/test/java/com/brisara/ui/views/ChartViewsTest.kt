/*
 * Exercises four custom views. ChartCustomView publishes the selected day or month to
 * SharedViewModel.detailData, and ChatInfoView provides the per-meal stats extension.
 * CarbohydratesView must draw the same pixels twice, and KeyboardView must enter digits. period()
 * and day() build CalorieData with two meals, ids 0 and 1, recommended 700 and 900 kcal. Each meal
 * holds one dish of the given calories, so every mean the chart derives can be traced by hand. The
 * drawing test runs under native graphics mode, so real pixels are rendered and compared.
 */
package com.brisara.ui.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import app.calorie.data.AddDishesData
import app.calorie.data.CalorieData
import app.calorie.data.DataCarbohydrates
import app.calorie.data.Dish
import app.calorie.data.KeyboardData
import app.calorie.data.Meal
import app.calorie.data.MealPeriod
import app.calorie.data.PeriodOfTheDay
import app.diary.api.response.Serving
import app.ui.ext.formatServerDate
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.koinGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChartViewsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun period(id: Long, recommended: Int, kcal: Int) = PeriodOfTheDay(
        Meal(id, "Meal $id", position = id.toInt()), recommended, mutableListOf(
            AddDishesData(0, listOf(Dish(idDish = id, nameDish = "Dish", caloriesDish = kcal, value = null, type = null, servings = listOf(Serving("g", 1f, true)))), "")
        ), 1
    )

    private fun day(date: String, total: Int, breakfast: Int, lunch: Int) =
        CalorieData(date, total, 1, periodOfTheDays = mutableListOf(period(0, 700, breakfast), period(1, 900, lunch)))

    @Test
    fun tabsSelectTheCurrentDayOrTheMonthAveragedOverItsLoggedDays() {
        val cal = Calendar.getInstance()
        val today = cal.time.formatServerDate()
        // The second date is yesterday, or tomorrow when today is the 1st, so it always lies in
        // the current month.
        cal.add(Calendar.DATE, if (cal[Calendar.DAY_OF_MONTH] > 1) -1 else 1)
        val other = cal.time.formatServerDate()
        // Two months back is a day outside this month; its 5000 kcal breakfast must not reach the
        // month's means.
        cal.add(Calendar.MONTH, -2)
        val chart = ChartCustomView(RuntimeEnvironment.getApplication())
        chart.calorieDates = listOf(day(today, 2000, 300, 600), day(other, 1800, 500, 0), day(cal.time.formatServerDate(), 2000, 5000, 0))
        val detail = koinGet<SharedViewModel>().detailData

        // Week and month tabs select today's own day.
        assertEquals(0, detail.value!!.period)
        // 900 is today's 300 breakfast plus 600 lunch; no other day is mixed in.
        assertEquals(900, detail.value!!.calorieData.computeCaloriesConsumed())
        chart.setCalendarMode(ChartCustomView.MODE_MONTH)
        assertEquals(today, detail.value!!.calorieData.dateServerFormat)

        // The year tab selects this month: daily means over the two logged days, meals merged.
        chart.setCalendarMode(ChartCustomView.MODE_YEAR)
        val month = detail.value!!.calorieData
        assertEquals(2, detail.value!!.period)
        assertEquals(2, month.sizeYear)
        // This month's logged days are today (300 + 600 = 900, total 2000) and the other day (500
        // + 0 = 500, total 1800). The means are (900 + 500) / 2 = 700 consumed and (2000 + 1800) /
        // 2 = 1900 total. sizeYear counts the 2 days.
        assertEquals(700, month.computeCaloriesConsumed())
        assertEquals(1900, month.totalCalories)

        // Per meal: the mean of the month's logged calories and its share of the recommended ones.
        with(ChatInfoView(RuntimeEnvironment.getApplication())) {
            // Inside with(ChatInfoView) its getMealStats extension is in scope. Breakfast is (300
            // + 500) / 2 = 400 of a 700 recommendation, and lunch is (600 + 0) / 2 = 300 of 900.
            // Dinner has no period, so it gives (0, 0f).
            assertEquals(Pair(400, 400 / 700f * 100f), month.getMealStats(MealPeriod.BREAK_FAST))
            assertEquals(Pair(300, 300 / 900f * 100f), month.getMealStats(MealPeriod.LUNCH))
            assertEquals(Pair(0, 0f), month.getMealStats(MealPeriod.DINNER))
            // A single day uses its own logged calories: lunch 600 of 900.
            assertEquals(Pair(600, 600 / 900f * 100f), day(today, 2000, 300, 600).getMealStats(MealPeriod.LUNCH))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun nutrientCirclesLookTheSameWhenDrawnAgain() {
        val view = CarbohydratesView(RuntimeEnvironment.getApplication())
        view.setData(listOf(DataCarbohydrates(R.string.squirrels, 12f), DataCarbohydrates(R.string.fats, 20f), DataCarbohydrates(R.string.carbohydrates, 45f)))
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY))
        // A measure and layout at exactly 320×320 give the view a size to draw into; a view that
        // was never laid out has none.
        view.layout(0, 0, 320, 320)
        fun drawn() = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The bitmaps are compared pixel by pixel, so a draw must leave nothing behind that
        // changes the next draw.
        assertTrue(drawn().sameAs(drawn()))
    }

    @Test
    fun keypadHasOneKeyPerDigitAndItEntersTheDigit() {
        val keypad = KeyboardView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        var code = ""
        keypad.setKeyboardViewData(KeyboardData(viewSetting = 0, visibleView = true, parameterizedAction = { code = it }))
        // findViewsWithText matches any view whose text contains "1", ignoring case. One result
        // therefore also means no other key's text contains a 1.
        val ones = ArrayList<View>().also { keypad.findViewsWithText(it, "1", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, ones.size)
        // The click must reach parameterizedAction with the digit as the entered code.
        ones.single().performClick()
        assertEquals("1", code)
    }
}
