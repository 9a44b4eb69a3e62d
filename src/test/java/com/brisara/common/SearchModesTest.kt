/*
 * Checks the three search modes of BaseViewModel.scheduleSearch. Mode 1 asks a local FoodServer,
 * whose address reaches the app through the food.api.url system property. Modes 2 and 3 filter
 * dishes stored in the Koin DiaryRepository. A bare BaseViewModel subclass with no state sources
 * and a no-op handleIntent is enough, since only scheduleSearch is used. search() collects the
 * names the callback hands back and pumps the main looper until they arrive or the wait runs out.
 * tearDown stops Koin and the server and clears the property, so no test inherits another's server
 * address.
 */
package com.brisara.common

import androidx.lifecycle.LiveData
import app.calorie.data.Dish
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.diary.DiaryRepository
import app.diary.api.response.Serving
import app.dish.cache.toAddedDishesEntity
import com.brisara.data.models.Const.AUTHOR_OF_ADD_DISH_CLIENT
import com.brisara.data.models.Const.AUTHOR_OF_ADD_DISH_OTHER
import com.brisara.koinGet
import foodserver.FoodServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchModesTest {
    private val server = FoodServer()

    @After fun tearDown() { stopKoin(); server.stop(); System.clearProperty("food.api.url") }

    /**
     * Created on the first search call, so the catalog test has already set food.api.url and the
     * other test has already filled the repository.
     */
    private val viewModel by lazy {
        object : BaseViewModel() {
            override fun getStateSources() = emptyList<LiveData<ViewState>>()
            override fun handleIntent(appIntent: UiIntent) {}
        }
    }

    /** Runs the main looper in 100 ms steps until [done] holds, for up to [steps] steps. */
    private fun waitUntil(steps: Int, done: () -> Boolean) {
        repeat(steps) {
            if (done()) return
            // Each step advances the paused Robolectric main looper by 100 ms and sleeps 50 ms of
            // real time for background threads. So 300 steps cover 30 s of looper time and 15 s of
            // real time, and 30 steps cover 3 s and 1.5 s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The names a search hands back, or null when it hands back nothing. */
    private fun search(query: String, mode: Int): List<String>? {
        var names: List<String>? = null
        viewModel.scheduleSearch(query, 1000L, mode) { names = it.map { dish -> dish.nameDish } }
        // A catalog query under three letters is expected to give no callback at all. It gets only
        // 30 steps, so the null case does not wait out the long limit.
        waitUntil(if (mode == 1 && query.length < 3) 30 else 300) { names != null }
        return names
    }

    /**
     * Every test dish has 100 kcal and one gram serving; only id, name and author vary.
     */
    private fun dish(id: Long, name: String, author: Int) = Dish(idDish = id, nameDish = name, authorOfTheAdd = author,
        caloriesDish = 100, value = null, type = "food", servings = listOf(Serving("g", 0.01f, true))).toAddedDishesEntity()

    @Test
    fun catalogModeAsksTheServerOnlyForMoreThanTwoLetters() {
        System.setProperty("food.api.url", server.start())
        // The expected match ignores case, and the order is not part of the contract, hence the
        // sort.
        assertEquals(listOf("Boiled egg", "Fried egg"), search("EGG", 1)!!.sorted())
        // Word order in the query does not matter: "soup chicken" finds "Chicken soup".
        assertEquals(listOf("Chicken soup"), search("soup chicken", 1))
        assertNull(search("eg", 1))
        // An empty query differs from a short one: it gives an empty list rather than no answer.
        assertEquals(emptyList<String>(), search("", 1))
    }

    @Test
    fun favouritesModeFiltersLoggedDishesAndMyProductModeOwnDishes() {
        // Dish 1 is stored twice, so mode 2 must merge duplicates. Dishes 1 and 2 are added by
        // another author; dishes 3 and 4 are the client's own.
        koinGet<DiaryRepository>().addDishes(listOf(dish(1, "Tomato soup", AUTHOR_OF_ADD_DISH_OTHER),
            dish(1, "Tomato soup", AUTHOR_OF_ADD_DISH_OTHER),
            dish(2, "Apple", AUTHOR_OF_ADD_DISH_OTHER), dish(3, "Soup of the house", AUTHOR_OF_ADD_DISH_CLIENT),
            dish(4, "Pie", AUTHOR_OF_ADD_DISH_CLIENT)))
        // "Soup of the house" also contains "soup" but is the client's own, so favourites leaves
        // it out.
        assertEquals(listOf("Tomato soup"), search("SOUP", 2))
        assertEquals(listOf("Soup of the house"), search("soup", 3))
        // A single letter is enough in mode 3, unlike mode 1. "P" matches the "p" inside "Soup" as
        // well as "Pie".
        assertEquals(listOf("Pie", "Soup of the house"), search("P", 3)!!.sorted())
        assertEquals(emptyList<String>(), search("", 3))
    }
}
