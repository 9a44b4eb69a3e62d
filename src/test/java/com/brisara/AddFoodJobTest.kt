/*
 * Drives the add-food flow end to end under Robolectric against FoodServerRule's server. A profile
 * is completed and the app launched, then the catalog is searched and dishes are picked with
 * amounts. They are appended to a meal and found again on Home, in favourites and among own
 * dishes. A second test taps two rows without a settle between the taps and checks the picked
 * count. Each step that starts asynchronous work is followed by settle() before views are read.
 */
package com.brisara

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calorie.data.Dish
import app.diary.api.response.Serving
import app.favorites.FavoritesFragment
import app.ui.binding.NoPhotoLayoutBinding
import app.ui.catalog.CatalogFragment
import com.brisara.data.models.Const
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.product.MyProductFragment

@RunWith(RobolectricTestRunner::class)
class AddFoodJobTest {
    /**
     * Supplies the server table that the searches below are answered from.
     */
    @get:Rule val foodServer = FoodServerRule()

    /**
     * Typing into the search field and then settling, so the results list has been bound before it
     * is read.
     */
    private fun search(catalog: View, text: String) {
        catalog.findViewById<EditText>(R.id.searchEditText).setText(text)
        settle()
    }

    @Test
    fun searchedDishesAreSavedToAMealAndFoundAgainAmongFavouritesAndOwnDishes() {
        // The same two settings as in HomeJobTest: the paywall counts as shown on an earlier entry
        // and the tutorial as finished, so neither covers the screens used here.
        val repository = completeProfile().apply { setDarkTheme(true); isTutorialFinished = true }
        val activity = launchApp() as FragmentActivity
        activity.clickDescribed("Menu"); activity.clickDescribed("Search")
        val catalog = activity.shown<CatalogFragment>().requireView()
        val results = catalog.findViewById<RecyclerView>(R.id.secondaryResultsRecyclerView)

        // Two letters ask the server nothing; three find the dishes of the server's table.
        search(catalog, "eg")
        // An unset adapter counts as no results.
        assertEquals(0, results.adapter?.itemCount ?: 0)
        search(catalog, "egg")
        assertEquals(listOf("Boiled egg", "Fried egg"), textsShown(results).filter { it.endsWith("egg") })
        activity.pick(results, "Boiled egg", "2")
        search(catalog, "soup")
        activity.pick(results, "Chicken soup", "200", serving = "g")
        val topBar = binding<NoPhotoLayoutBinding>(activity)
        // The top bar counts the picked dishes: one for the egg and one for the soup.
        assertEquals("Append (2)", topBar.homeTopBarTextView.text.toString())

        // Append, then Dinner in the meal sheet, then Done: Home shows the dishes in that meal.
        topBar.firstButton.performClick()
        settle()
        activity.saveToMeal("Dinner")
        // Home's texts are read in screen order, so the slice from the Dinner header on can be
        // matched in sequence.
        val home = textsShown(activity.findViewById(R.id.rootContainer))
        // 2 × 155 kcal × 50 g / 100 g and 200 × 36 kcal × 1 g / 100 g.
        assertEquals(listOf("Dinner", "Recommended 427 kcal", "Boiled egg", "2 x serving (50 g)", "155 kcal",
            "Chicken soup", "200g", "72 kcal"), home.dropWhile { it != "Dinner" }.take(8))
        // 155 + 72 makes the 227 kcal that the day's summary counts as eaten.
        assertTrue(home.toString(), "227 kcal eaten" in home)

        // Favourites list the logged dishes, and their search filters them.
        repository.saveDish(Dish(idDish = 900, nameDish = "Grandma pie", caloriesDish = 250, value = 100, type = "g",
            authorOfTheAdd = Const.AUTHOR_OF_ADD_DISH_CLIENT, servings = listOf(Serving("g", 0.01f, true))))
        // The dish saved above was never logged; it is looked for on the My product tab at the
        // end.
        activity.clickDescribed("Menu"); activity.clickDescribed("My dishes")
        settle()
        val favourites = activity.shown<FavoritesFragment>().requireView()
        val all = favourites.findViewById<RecyclerView>(R.id.dishes_recycler_view)
        assertTrue(textsShown(all).containsAll(listOf("Boiled egg", "Chicken soup")))
        favourites.findViewById<EditText>(R.id.et_search).setText("soup")
        settle()
        // After filtering, the last five texts begin with the search heading and the one match.
        assertEquals(listOf("Search results", "Chicken soup"), textsShown(favourites).takeLast(5).take(2))

        // My product lists the own dish.
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        settle()
        // Tab index 2 is My product, and its list starts with the dish saved through the
        // repository.
        assertEquals("Grandma pie", textsShown(activity.shown<MyProductFragment>().requireView()).first())
    }

    @Test
    fun aDishTakenOffOneRowStaysOffWhenAnotherRowIsAdded() {
        completeProfile().apply { setDarkTheme(true); isTutorialFinished = true }
        val activity = launchApp() as FragmentActivity
        activity.clickDescribed("Menu"); activity.clickDescribed("Search")
        val catalog = activity.shown<CatalogFragment>().requireView()
        val results = catalog.findViewById<RecyclerView>(R.id.secondaryResultsRecyclerView)
        search(catalog, "egg")
        activity.pick(results, "Boiled egg")
        // Tapping the Fried egg row opens it, so its Add button can be reached.
        rowNamed(results, "Fried egg").performClick()
        settle()
        // Two quick taps: the tick takes Boiled egg off, and Add on the open row comes before the list is bound again.
        rowNamed(results, "Boiled egg").findViewById<View>(R.id.stateDishImageView).performClick()
        rowNamed(results, "Fried egg").findViewById<View>(R.id.addDishTextView).performClick()
        settle()
        // Only Fried egg is counted: the removal of Boiled egg holds through the rebind that the
        // later add brings.
        assertEquals("Append (1)", binding<NoPhotoLayoutBinding>(activity).homeTopBarTextView.text.toString())
    }
}
