/*
 * Drives the own-dish screens through Cicerone's Router, the menu buttons and the screens'
 * data-binding objects, against a local food server started by FoodServerRule. The single test
 * creates two dishes, one from the my-dishes list and one from the picker's My product tab, and
 * checks the order they show in. It then edits one dish and deletes the other, checking the
 * repository and the picker after each step. myProducts, shownProducts and addDish are extensions
 * on the activity so they can reach its fragments and bindings, and each runs the main looper so
 * the next step sees the new screen.
 */
package com.brisara

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attrs.HomeScreenFactory
import com.google.android.material.tabs.TabLayout
import ui.product.MyProductFragment
import androidx.fragment.app.FragmentActivity
import app.attrs.SettingsScreenFactory
import app.ui.adddish.AddDishFragment
import app.ui.binding.AddDishLayoutBinding
import app.ui.binding.EditDishBindingImpl
import app.ui.binding.ListMyProductBaseBinding
import app.ui.binding.SettingsFragmentBinding
import app.ui.myproductlist.MyProductListFragment
import com.github.terrakok.cicerone.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.product.editdish.EditDishFragment

/** Own dishes are created, listed, edited and deleted through their screens. */
@RunWith(RobolectricTestRunner::class)
class OwnDishesJobTest {
    /**
     * Starts the food server before each test and stops it and Koin afterwards.
     */
    @get:Rule val foodServer = FoodServerRule()

    /** The names in the picker's My product tab, opened from the "+" menu. */
    private fun FragmentActivity.myProducts(): List<String> {
        // Home is made the only screen first, so the Menu and Search path works from whatever
        // screen the test is on.
        koinGet<Router>().newRootScreen(HomeScreenFactory()); idle()
        clickDescribed("Menu"); clickDescribed("Search")
        // Tab index 2 is My product; settle lets its list load before it is read.
        findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        settle()
        return shownProducts()
    }

    /** The names in the My product tab that is showing. */
    private fun FragmentActivity.shownProducts(): List<String> {
        // Reads only the rows the recycler has attached, so a long list is cut to the rows in
        // view.
        val list = shown<MyProductFragment>().requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameDishTextView).text.toString() }
    }

    /** Fills the add-dish screen; Save stays on it while the name is empty. */
    private fun FragmentActivity.addDish(name: String, kcal: String) {
        // The add-dish screen can appear only after the looper has run, so waitFor polls for it.
        waitFor { top(this) is AddDishFragment }
        val add = binding<AddDishLayoutBinding>(this)
        // Every field, the name too, gets the view model's placeholder: no transformation of its text.
        assertEquals(listOf(null, null, null, null, null),
            listOf(add.editText0, add.editText1, add.editText2, add.editText3, add.editText4).map { it.transformationMethod })
        // Portion and calories are typed first while the name is still empty, so the first press
        // must leave the screen in place.
        add.editText1.setText("250"); add.editText2.setText(kcal)
        add.mboundView2.performClick(); idle()
        assertTrue("saved without a name", top(this) is AddDishFragment)
        add.editText0.setText(name); add.editText3.setText("5"); add.editText4.setText("3")
        // The second press saves; the caller waits for the screen that follows.
        add.mboundView2.performClick()
    }

    @Test
    fun createListEditAndDeleteOwnDishes() {
        // A finished profile and a finished tutorial, so the app opens Root without onboarding or
        // the tutorial.
        completeProfile().apply { setDarkTheme(true); isTutorialFinished = true }
        val activity = launchApp() as FragmentActivity
        val router = koinGet<Router>()
        // Each call goes through Settings, whose row opens the my-dishes list, and waits until
        // that list is on top.
        val openList = {
            router.navigateTo(SettingsScreenFactory()); idle()
            (binding<SettingsFragmentBinding>(activity)).settingsRowBackground.performClick()
            waitFor { top(activity) is MyProductListFragment }
        }
        // One dish from the my-dishes list, one from the picker's My product tab. My product puts the dish
        // just made first, the rest by name, then reverses the whole list.
        openList()
        // The list's add entry opens the add-dish screen.
        binding<ListMyProductBaseBinding>(activity).containerLayout.performClick()
        activity.addDish("Borscht", "120")
        waitFor { top(activity) is MyProductListFragment && "Borscht" in textsShown(top(activity).requireView()) }
        assertEquals(listOf("Borscht"), activity.myProducts())
        val create = ArrayList<View>()
        activity.window.decorView.findViewsWithText(create, "Create my dish", View.FIND_VIEWS_WITH_TEXT)
        (create.single { it.isShown }.parent as View).performClick()
        activity.addDish("Apple pancakes", "230")
        settle()
        // Worked order: the dish just made, Apple pancakes, comes first and Borscht follows,
        // giving [Apple pancakes, Borscht]; reversed, that is [Borscht, Apple pancakes].
        assertEquals(listOf("Borscht", "Apple pancakes"), activity.shownProducts())

        openList()
        val rows = binding<ListMyProductBaseBinding>(activity).productRecyclerView
        assertTrue(textsShown(rows).containsAll(listOf("Borscht", "Apple pancakes")))
        rowNamed(rows, "Borscht").performClick()
        waitFor { top(activity) is EditDishFragment }
        val edit = top(activity).requireView()
        // The edit fields are found by tag: "0" holds the name and "1" the calories.
        edit.findViewWithTag<EditText>("0").setText("Borscht XL")
        // A decimal is no whole number of kcal: it counts as none until it is corrected.
        edit.findViewWithTag<EditText>("1").setText("150.5")
        edit.findViewWithTag<EditText>("1").setText("150")
        // dishKkalText saves the edit: the list then shows the new name and the repository holds
        // 150.
        binding<EditDishBindingImpl>(activity).dishKkalText.performClick()
        waitFor { top(activity) is MyProductListFragment && "Borscht XL" in textsShown(top(activity).requireView()) }
        // single fails unless exactly one stored dish is named "Borscht XL".
        val edited = koinGet<app.diary.DiaryRepository>().ownDishes.single { it.nameDish == "Borscht XL" }
        assertEquals(150, edited.caloriesDish)

        rowNamed(binding<ListMyProductBaseBinding>(activity).productRecyclerView, "Apple pancakes").performClick()
        waitFor { top(activity) is EditDishFragment }
        // mboundView3 deletes the dish: afterwards the list no longer shows its name.
        binding<EditDishBindingImpl>(activity).mboundView3.performClick()
        waitFor { top(activity) is MyProductListFragment && "Apple pancakes" !in textsShown(top(activity).requireView()) }
        // Only the renamed dish is left in the picker.
        assertEquals(listOf("Borscht XL"), activity.myProducts())
    }
}
