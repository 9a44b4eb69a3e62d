/*
 * Seeds two logged days through the repository, opens the chart from the bottom bar, and checks
 * the totals the info panel publishes for the Week and Year tabs before returning Home. logDay and
 * dish build a day with one breakfast dish and one dinner dish. panel polls the info view until
 * its numbers appear.
 */
package com.brisara

import android.os.Looper
import android.widget.TextView
import app.calorie.data.AddDishesData
import app.calorie.data.Dish
import app.chart.ChartFragment
import app.diary.DiaryRepository
import app.diary.api.response.Serving
import app.dish.cache.toCalorieDataEntity
import app.torvaro.HomeFragment
import app.ui.ext.formatServerDate
import com.brisara.ui.root.RootActivity
import com.brisara.ui.views.ChatInfoView
import com.brisara.utils.TabLayoutEx
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChartJobTest {

    @get:Rule val foodServer = FoodServerRule()

    private fun logDay(repository: DiaryRepository, date: String, kcal: Int) {
        val day = repository.createDiaryDay(date)
        // Period 0 takes the full kcal and period 2 half, so 300 gives a 450 kcal day shown as
        // breakfast 300, lunch 0 and dinner 150.
        day.periodOfTheDays[0].addDishesData.add(AddDishesData(1, listOf(dish(kcal)), ""))
        day.periodOfTheDays[2].addDishesData.add(AddDishesData(2, listOf(dish(kcal / 2)), ""))
        // The day is stored through the same entity conversion as the app's save path.
        repository.addCalorieData(listOf(day.toCalorieDataEntity()))
    }

    private fun dish(kcal: Int) = Dish(
        idDish = kcal.toLong(), nameDish = "Dish $kcal", caloriesDish = kcal, value = 100, type = "g",
        servings = listOf(Serving("g", 1f, true))
    )

    /** The panel's total and its breakfast, lunch and dinner values, once the chart has published. */
    private fun panel(info: ChatInfoView): List<String> {
        repeat(50) {
            idle()
            val total = info.findViewById<TextView>(R.id.caloriesCount).text.toString()
            // An empty text or "--" means the total is not yet published. The digit filter keeps
            // the meal values and drops their labels.
            if (total.isNotEmpty() && total != "--") return listOf(total) + textsShown(info.findViewById(R.id.mealsList)).filter { it.all(Char::isDigit) }
            Thread.sleep(100)
        }
        // After about five seconds with no total, the empty list makes the assertion fail.
        return emptyList()
    }

    @Test
    fun chartShowsEachTabsTotalsAndTheBottomBarMovesBetweenHomeAndChart() {
        val repository = completeProfile()
        repository.setDarkTheme(true)
        val cal = Calendar.getInstance()
        val today = cal.time.formatServerDate()
        cal.add(Calendar.DATE, -7)
        val lastWeek = cal.time.formatServerDate()
        logDay(repository, today, 300)
        logDay(repository, lastWeek, 1000)

        val root = launchApp() as RootActivity
        val bar = root.vdb
        // The bottom bar's back view opens the chart.
        bar.backView.performClick()
        idle()
        val chart = root.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().single()
        val info = chart.requireView().findViewById<ChatInfoView>(R.id.info_label)
        // Week: today's day is selected, with its meals.
        assertEquals(listOf("450", "300", "0", "150"), panel(info))

        // Year: this month, averaged over the days logged in it.
        val tabs = chart.requireView().findViewById<TabLayoutEx>(R.id.weekly_chart_tab_layout)
        assertEquals(listOf("Week", "Month", "Year"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(2)!!.select()
        // Advances the main looper past the tab change before the panel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // If last week falls in this month, the two days are averaged: (450 + 1500) / 2 = 975,
        // breakfast (300 + 1000) / 2 = 650 and dinner (150 + 500) / 2 = 325. Otherwise only
        // today's day counts.
        val month = if (lastWeek.take(7) == today.take(7)) listOf("975", "650", "0", "325") else listOf("450", "300", "0", "150")
        assertEquals(month, panel(info))

        // The bottom bar's home button returns to Home.
        bar.closeImageView.performClick()
        idle()
        assertEquals(listOf(HomeFragment::class.java), root.supportFragmentManager.fragments.map { it.javaClass })
    }
}
