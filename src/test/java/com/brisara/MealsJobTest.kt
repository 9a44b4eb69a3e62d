/*
 * Works the meals editor reached from Settings. A meal is added after two refused names, and
 * percentages are rejected until they total 100. One meal is dragged to the top and another
 * deleted. Home then lists the meals in their new order with their recommendations, and a logged
 * dish stays with its meal. openMeals and setPercents are the repeated steps; each waits for the
 * expected screen before touching its views. A second test checks that percentages survive row
 * recycling.
 */
package com.brisara

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.attrs.HomeScreenFactory
import app.attrs.SettingsScreenFactory
import app.calorie.data.AddDishesData
import app.calorie.data.Dish
import app.calorie.data.Meal
import app.diary.api.response.Serving
import app.dish.cache.toCalorieDataEntity
import app.dish.cache.toCalorieDataRow
import app.reorder.ItemTouchCallback
import app.reorder.MealsFragment
import app.settings.SettingFragment
import app.ui.binding.AddMealsLayoutBase
import app.ui.binding.MealsHomeBinding
import app.ui.binding.ProportionMealsBindingImpl
import app.ui.binding.SettingsFragmentBinding
import app.ui.ext.formatServerDate
import com.github.terrakok.cicerone.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.meals.add.AddMealsFragment
import ui.meals.proportion.EditProportionMealsFragment
import java.util.Calendar

/** Meals are added, split, reordered and deleted from Settings → meals; Home follows. */
@RunWith(RobolectricTestRunner::class)
class MealsJobTest {
    @get:Rule val foodServer = FoodServerRule()

    private fun openMeals(activity: FragmentActivity) {
        binding<SettingsFragmentBinding>(activity).settingsLanguageCard.performClick()
        // Waits for the meals list to be on top with bound rows, so that rows exist before they
        // are looked up by name.
        waitFor { top(activity) is MealsFragment && binding<MealsHomeBinding>(activity).mealsRecycler.childCount > 0 }
    }

    private fun setPercents(activity: FragmentActivity, percents: Map<String, String>) {
        waitFor { top(activity) is EditProportionMealsFragment }
        val rows = binding<ProportionMealsBindingImpl>(activity).recyclerView
        waitFor { rows.childCount > 0 }
        // Each row is found by meal name, so the map may name any subset of the meals.
        percents.forEach { (name, value) -> rowNamed(rows, name).findViewById<EditText>(R.id.percentMealEditText).setText(value) }
        // viewE saves the percentages; the caller checks whether the screen closed.
        binding<ProportionMealsBindingImpl>(activity).viewE.performClick(); idle()
    }

    @Test
    fun addSplitReorderAndDeleteMeals() {
        val repository = completeProfile()
        val today = Calendar.getInstance().time.formatServerDate()
        val day = repository.createDiaryDay(today)
        // One porridge dish in breakfast, used at the end to check that reordering and deleting
        // meals leave it in Breakfast.
        val porridge = Dish(idDish = 7, nameDish = "Porridge", caloriesDish = 150, value = 100, type = "mass", servings = listOf(Serving("g", 0.01f, true)))
        day.periodOfTheDays[0].addDishesData.add(AddDishesData(1L, listOf(porridge), "prev_1.jpeg"))
        repository.addCalorieData(listOf(day.toCalorieDataEntity()))
        val activity = launchApp() as FragmentActivity
        koinGet<Router>().navigateTo(SettingsScreenFactory()); idle()
        openMeals(activity)

        binding<MealsHomeBinding>(activity).eatenTextView.performClick()
        waitFor { top(activity) is AddMealsFragment }
        val add = binding<AddMealsLayoutBase>(activity)
        // An empty name and "lunch", which the existing Lunch already has in capitals, both leave
        // the add screen open.
        for (refused in listOf("", "lunch")) {
            add.mealNameEditText.setText(refused); add.firstDividerView.performClick(); idle()
            assertTrue("saved \"$refused\"", top(activity) is AddMealsFragment)
        }
        add.mealNameEditText.setText("snack"); add.firstDividerView.performClick()
        // The name typed in lower case is listed as "Snack".
        waitFor { top(activity) is MealsFragment && "Snack" in textsShown(top(activity).requireView()) }

        binding<MealsHomeBinding>(activity).remainingTextView.performClick()
        setPercents(activity, mapOf("Breakfast" to "30", "Lunch" to "40", "Dinner" to "20", "Snack" to "5"))
        // 30 + 40 + 20 + 5 = 95, so the proportions screen stays open.
        assertTrue("a total of 95 saved", top(activity) is EditProportionMealsFragment)
        // Raising Snack to 10 brings the total to 100, and the save closes the screen.
        setPercents(activity, mapOf("Snack" to "10"))
        waitFor { top(activity) is MealsFragment && "10%" in textsShown(top(activity).requireView()) }

        val list = binding<MealsHomeBinding>(activity).mealsRecycler
        // Calls the drag callback directly: the row at position 2 moves to position 0, which puts
        // Dinner first.
        ItemTouchCallback(list.adapter as app.reorder.ItemTouchAdapter).onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(0)!!)
        // mealsDividerTwo leaves the meals list for Settings.
        binding<MealsHomeBinding>(activity).mealsDividerTwo.performClick()
        waitFor { top(activity) is SettingFragment }

        openMeals(activity)
        val snack = rowNamed(binding<MealsHomeBinding>(activity).mealsRecycler, "Snack")
        // These two taps delete the Snack row, as the wait below shows.
        snack.findViewById<android.view.View>(R.id.view_add).performClick()
        snack.findViewById<android.view.View>(R.id.view_begin_eating).performClick()
        waitFor { "Snack" !in textsShown(top(activity).requireView()) }
        binding<MealsHomeBinding>(activity).remainingTextView.performClick()
        // Without Snack's 10 the total is 90; Dinner at 30 brings it back to 100.
        setPercents(activity, mapOf("Dinner" to "30"))
        waitFor { top(activity) is MealsFragment && "30%" in textsShown(top(activity).requireView()) }
        binding<MealsHomeBinding>(activity).mealsDividerTwo.performClick()
        waitFor { top(activity) is SettingFragment }

        koinGet<Router>().newRootScreen(HomeScreenFactory())
        val meals = repository.meals
        // Order and shares after the drag and the delete: 30 + 30 + 40 = 100.
        assertEquals(listOf("Dinner" to 30, "Breakfast" to 30, "Lunch" to 40), meals.map { it.name to it.proportionPercent })
        waitFor { textsShown(top(activity).requireView()).containsAll(meals.map { it.name }) }
        val shown = textsShown(top(activity).requireView())
        // Home lists the meal names in the repository's order.
        assertEquals(meals.map { it.name }, shown.filter { text -> meals.any { it.name == text } })
        meals.forEach { assertTrue(activity.getString(R.string.recommends, repository.getMealCalories(it)) in shown) }
        val stored = repository.getCalorieEntriesForDate(today).single().toCalorieDataRow()
        // The stored day still has Porridge under Breakfast, which moved to position 1.
        assertEquals(listOf("Porridge"), stored.periodOfTheDays.single { it.meal.name == "Breakfast" }.addDishesData.flatMap { it.dishes }.map { it.nameDish })
    }

    @Test
    fun sharesStayWithTheirMealsWhileTheListScrolls() {
        val repository = completeProfile()
        // Eight shares summing to 100, so saving them unchanged passes.
        val percents = listOf(5, 5, 10, 10, 15, 15, 20, 20)
        repository.saveMeals(percents.mapIndexed { i, percent -> Meal(i + 1L, "Meal ${i + 1}", position = i, proportionPercent = percent) })
        val activity = launchApp() as FragmentActivity
        koinGet<Router>().navigateTo(SettingsScreenFactory()); idle()
        openMeals(activity)
        binding<MealsHomeBinding>(activity).remainingTextView.performClick()
        waitFor { top(activity) is EditProportionMealsFragment }
        val rows = binding<ProportionMealsBindingImpl>(activity).recyclerView
        waitFor { rows.childCount > 0 }
        // Rows scrolled out are bound again to the meals scrolled in.
        rows.scrollBy(0, 10000); idle()
        rows.scrollBy(0, -10000); idle()
        binding<ProportionMealsBindingImpl>(activity).viewE.performClick()
        waitFor { top(activity) is MealsFragment }
        // The unchanged save must keep every meal's share in order, even though rows were rebound
        // to other meals during the scroll.
        assertEquals(percents, repository.meals.map { it.proportionPercent })
    }
}
