package com.brisara

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.attrs.SettingsScreenFactory
import app.ui.adddish.AddDishFragment
import app.ui.binding.AddDishLayoutBinding
import app.ui.binding.EditDishBindingImpl
import app.ui.binding.ListMyProductBaseBinding
import app.ui.binding.SettingsFragmentBinding
import app.ui.myproductlist.MyProductListFragment
import com.github.terrakok.cicerone.Router
import foodserver.FoodServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ui.product.editdish.EditDishFragment

/** Issue 14: own dishes are created, listed, edited and deleted through their screens. */
@RunWith(RobolectricTestRunner::class)
class OwnDishesJobTest {
    private val server = FoodServer()

    init { System.setProperty("food.api.url", server.start()) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("food.api.url")
    }

    @Test
    fun createListEditAndDeleteOwnDishes() {
        completeProfile()
        val activity = launchApp() as FragmentActivity
        koinGet<Router>().navigateTo(SettingsScreenFactory()); idle()
        (binding<SettingsFragmentBinding>(activity)).settingsRowBackground.performClick()
        waitFor { top(activity) is MyProductListFragment }

        for ((name, kcal) in listOf("Borscht" to "120", "Pancakes" to "230")) {
            binding<ListMyProductBaseBinding>(activity).containerLayout.performClick()
            waitFor { top(activity) is AddDishFragment }
            val add = binding<AddDishLayoutBinding>(activity)
            add.editText1.setText("250"); add.editText2.setText(kcal)
            add.mboundView2.performClick(); idle()
            assertTrue("saved without a name", top(activity) is AddDishFragment)
            add.editText0.setText(name); add.editText3.setText("5"); add.editText4.setText("3")
            add.mboundView2.performClick()
            waitFor { top(activity) is MyProductListFragment && name in textsShown(top(activity).requireView()) }
        }
        assertEquals(listOf("Borscht", "Pancakes"), koinGet<app.diary.DiaryRepository>().recentDishes.map { it.nameDish }.sorted())

        val rows = binding<ListMyProductBaseBinding>(activity).productRecyclerView
        rowNamed(rows, "Borscht").performClick()
        waitFor { top(activity) is EditDishFragment }
        val edit = top(activity).requireView()
        edit.findViewWithTag<EditText>("0").setText("Borscht XL")
        edit.findViewWithTag<EditText>("1").setText("150")
        binding<EditDishBindingImpl>(activity).dishKkalText.performClick()
        waitFor { top(activity) is MyProductListFragment && "Borscht XL" in textsShown(top(activity).requireView()) }
        val edited = koinGet<app.diary.DiaryRepository>().recentDishes.single { it.nameDish == "Borscht XL" }
        assertEquals(150, edited.caloriesDish)

        rowNamed(binding<ListMyProductBaseBinding>(activity).productRecyclerView, "Pancakes").performClick()
        waitFor { top(activity) is EditDishFragment }
        binding<EditDishBindingImpl>(activity).mboundView3.performClick()
        waitFor { top(activity) is MyProductListFragment && "Pancakes" !in textsShown(top(activity).requireView()) }
        assertEquals(listOf("Borscht XL"), koinGet<app.diary.DiaryRepository>().recentDishes.map { it.nameDish })
    }
}
