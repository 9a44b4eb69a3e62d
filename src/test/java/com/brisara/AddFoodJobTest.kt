package com.brisara

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.calorie.data.Dish
import app.calorie.data.computeCalories
import app.dish.cache.toCalorieDataRow
import app.diary.api.response.Serving
import app.dish.cache.toAddedDishesEntity
import app.favorites.FavoritesFragment
import app.tabs.NoPhotoFragment
import app.torvaro.HomeFragment
import app.ui.binding.NoPhotoLayoutBase
import app.ui.catalog.CatalogFragment
import app.ui.ext.formatServerDate
import foodserver.FoodServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.product.MyProductFragment
import java.time.Duration
import java.util.Date

/** Runs the main looper in 100 ms steps until [done] holds, for up to [steps] steps. */
internal fun waitUntil(steps: Int = 300, done: () -> Boolean): Boolean {
    repeat(steps) {
        if (done()) return true
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
    return done()
}

internal fun allFragments(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

internal inline fun <reified T : Fragment> FragmentActivity.shown(): T =
    allFragments(supportFragmentManager.fragments).filterIsInstance<T>().first { it.isVisible }

internal fun FragmentActivity.clickDescribed(description: String) {
    val found = ArrayList<View>()
    window.decorView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    found.first().performClick()
    idle()
}

private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The names on the dish rows shown under [root]. */
internal fun dishNames(root: View): List<String> = views(root).filter { it.id == R.id.nameDishTextView && it.isShown }
    .map { (it as TextView).text.toString() }

private fun row(root: View, name: String): View = views(root).first {
    it.id == R.id.headerDishView && it.isShown && (it.parent as View).findViewById<TextView>(R.id.nameDishTextView).text == name
}.parent as View

/** Opens a dish row, picks [serving] in the servings dialog, types [count] and presses "Add". */
internal fun FragmentActivity.pickDish(root: () -> View, name: String, serving: String, count: Int) {
    row(root(), name).performClick(); idle()
    row(root(), name).findViewById<View>(R.id.selectServingView).performClick(); idle()
    val dialog = allFragments(supportFragmentManager.fragments).filterIsInstance<DialogFragment>().last()
    views(dialog.requireView()).first { it.id == R.id.textSysDish && (it as TextView).text == serving }.let { (it.parent as View).takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick(); idle()
    row(root(), name).findViewById<EditText>(R.id.editCountProduct).setText(count.toString())
    row(root(), name).findViewById<View>(R.id.addDishTextView).performClick(); idle()
}

/** In the meal sheet that "Append" opens, chooses [meal] and presses "Done"; Home then shows. */
internal fun FragmentActivity.saveToMeal(meal: String) {
    waitUntil { findViewById<ViewGroup>(R.id.containerAddMeal).childCount > 0 }
    val rows = findViewById<ViewGroup>(R.id.containerAddMeal)
    (0 until rows.childCount).map { rows.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.mealNameTextView).text == meal }.performClick(); idle()
    findViewById<View>(R.id.onDoneAddDishesView).performClick()
    waitUntil { allFragments(supportFragmentManager.fragments).any { it is HomeFragment && it.isVisible } }
}

@RunWith(RobolectricTestRunner::class)
class AddFoodJobTest {
    private val server = FoodServer()

    @After fun tearDown() { stopKoin(); server.stop(); System.clearProperty("food.api.url") }

    private fun FragmentActivity.search(fragment: Fragment, field: Int, text: String, until: (List<String>) -> Boolean): List<String> {
        fragment.requireView().findViewById<EditText>(field).setText(text)
        waitUntil(if (text.length < 3) 30 else 300) { until(dishNames(fragment.requireView())) }
        return dishNames(fragment.requireView())
    }

    @Test
    fun searchPickSaveToAMealThenFindInFavouritesAndMyProduct() {
        System.setProperty("food.api.url", server.start())
        val repository = completeProfile()
        repository.setDarkTheme(true)
        repository.isTutorialFinished = true
        repository.addDishes(listOf(Dish(idDish = 900, nameDish = "Grandma's pie", authorOfTheAdd = 1, caloriesDish = 250,
            value = null, type = "food", servings = listOf(Serving("g", 0.01f, true))).toAddedDishesEntity()))
        val activity = launchApp() as FragmentActivity
        activity.clickDescribed("Menu"); activity.clickDescribed("Search")
        val catalog = activity.shown<CatalogFragment>()

        assertEquals(emptyList<String>(), activity.search(catalog, R.id.searchEditText, "eg") { false })
        assertEquals(listOf("Boiled egg", "Fried egg"), activity.search(catalog, R.id.searchEditText, "egg") { it.size == 2 }.sorted())
        assertEquals(listOf("Caesar salad", "Greek salad", "Tuna salad"), activity.search(catalog, R.id.searchEditText, "salad") { it.size == 3 }.sorted())
        // 150 g of Greek salad (106 kcal / 100 g): 159 kcal
        activity.pickDish({ catalog.requireView() }, "Greek salad", "g", 150)
        activity.search(catalog, R.id.searchEditText, "egg") { it.size == 2 }
        // 2 servings of Boiled egg (50 g, 155 kcal / 100 g): 155 kcal
        activity.pickDish({ catalog.requireView() }, "Boiled egg", "serving (50 g)", 2)

        val noPhoto = activity.shown<NoPhotoFragment>()
        assertTrue(textsShown(noPhoto.requireView()).contains(activity.getString(R.string.append_count, 2)))
        (noPhoto.binding as NoPhotoLayoutBase).firstButton.performClick(); idle()
        activity.saveToMeal(activity.getString(R.string.lunch))

        val day = repository.getCalorieEntriesForDate(Date().formatServerDate()).single().toCalorieDataRow()
        val lunch = day.periodOfTheDays.single { it.meal.name == activity.getString(R.string.lunch) }
        assertEquals(listOf("Greek salad" to 159, "Boiled egg" to 155),
            lunch.addDishesData.flatMap { it.dishes }.map { it.nameDish to it.computeCalories() })
        assertEquals(314, day.computeCaloriesConsumed())
        val home = activity.shown<HomeFragment>().requireView()
        println("HOME: " + textsShown(home))
        assertTrue(textsShown(home).containsAll(listOf("Greek salad", "Boiled egg")))

        activity.clickDescribed("Menu"); activity.clickDescribed("Search")
        activity.shown<NoPhotoFragment>().requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        waitUntil { allFragments(activity.supportFragmentManager.fragments).any { it is FavoritesFragment && it.isVisible } }
        val favourites = activity.shown<FavoritesFragment>()
        assertTrue(dishNames(favourites.requireView()).containsAll(listOf("Boiled egg", "Greek salad")))
        assertEquals(listOf("Greek salad"), activity.search(favourites, R.id.et_search, "GREEK") { it == listOf("Greek salad") })

        activity.shown<NoPhotoFragment>().requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        waitUntil { allFragments(activity.supportFragmentManager.fragments).any { it is MyProductFragment && it.isVisible && dishNames(it.requireView()).isNotEmpty() } }
        assertEquals(listOf("Grandma's pie"), dishNames(activity.shown<MyProductFragment>().requireView()))
    }
}
