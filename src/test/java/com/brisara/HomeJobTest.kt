/*
 * Checks Home against two days logged before launch, today with 300 kcal and yesterday with 1000.
 * The tests cover the day summary and meal rows, the tutorial overlay that runs once, and calendar
 * navigation to the other day. They also cover the meal recommendations, a meal row opening with
 * the scroll that follows it, and the one-time rate prompt. setUp completes the profile and logs
 * both days. tap, coloursShown and dayCell work on window positions and rendered pixels, which the
 * native graphics mode supplies.
 */
package com.brisara

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.calorie.data.AddDishesData
import app.calorie.data.Dish
import app.diary.DiaryRepository
import app.diary.api.response.Serving
import app.dish.cache.toAddedDishesEntity
import app.dish.cache.toCalorieDataEntity
import app.torvaro.HomeFragment
import app.ui.binding.HomeBindingBase
import app.ui.ext.formatServerDate
import com.brisara.ui.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
// Real pixels, so that the test sees what the calendar shows.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobTest {

    @get:Rule val foodServer = FoodServerRule()
    private lateinit var repository: DiaryRepository
    private lateinit var today: String
    private lateinit var otherDay: String
    /**
     * Set when today is the 1st, since yesterday then sits in the previous month of the calendar.
     */
    private var firstOfMonth = false

    @Before
    fun setUp() {
        repository = completeProfile()
        // The paywall was shown on an earlier entry.
        repository.setDarkTheme(true)
        val cal = Calendar.getInstance()
        today = cal.time.formatServerDate()
        firstOfMonth = cal[Calendar.DAY_OF_MONTH] == 1
        cal.add(Calendar.DATE, -1)
        otherDay = cal.time.formatServerDate()
        logDay(today, 300)
        logDay(otherDay, 1000)
    }

    /** Stores a day as the app's save path does: oats at breakfast and half as much soup at dinner. */
    private fun logDay(date: String, kcal: Int) {
        val day = repository.createDiaryDay(date)
        day.periodOfTheDays[0].addDishesData.add(AddDishesData(1, listOf(dish("Oats", kcal)), ""))
        // With 300 the day comes to 450 kcal, and with 1000 to 1500; the tests below read these
        // totals.
        day.periodOfTheDays[2].addDishesData.add(AddDishesData(2, listOf(dish("Soup", kcal / 2)), ""))
        repository.addCalorieData(listOf(day.toCalorieDataEntity()))
    }

    private fun dish(name: String, kcal: Int) = Dish(
        idDish = kcal.toLong(), nameDish = name, caloriesDish = kcal, proteins = 12, value = 100, type = "g",
        servings = listOf(Serving("g", 1f, true))
    )

    private fun home(root: RootActivity): HomeBindingBase =
        root.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding

    /**
     * Depth-first search for the view tagged with the date; the cell is that view's parent.
     * Returns null when no view below carries the tag.
     */
    private fun dayCell(view: View, date: String): View? = if (view.tag == date) view.parent as View
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { dayCell(group.getChildAt(it), date) } }

    /** Taps the middle of [view] where it is on screen, so that the views drawn above it get the touch first. */
    private fun tap(root: RootActivity, view: View) {
        // Window coordinates, matching the frame of the decor view that receives the events.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Both events share one time, so the press has no duration between down and up.
            root.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    /** The colours drawn on screen where [view] is. */
    private fun coloursShown(root: RootActivity, view: View): Set<Int> {
        // Draws the whole window into a bitmap, so anything drawn over the view counts too.
        val screen = root.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Distinct ARGB values over the view's rectangle; a single value means only a plain fill
        // is shown there.
        return (at[0] until at[0] + view.width).flatMap { x -> (at[1] until at[1] + view.height).map { screen.getPixel(x, it) } }.toSet()
    }

    private fun tutorialShown(root: RootActivity) = root.findViewById<View>(R.id.tutorialConstraintLayout).isShown

    @Test
    fun homeShowsEachLoggedDayAndTheTutorialRunsOnce() {
        val goal = repository.calorieGoal
        val root = launchApp() as RootActivity
        settle()
        val home = home(root)
        val texts = textsShown(home.viewPager) + textsShown(home.dayPeriodsRecyclerView)
        assertEquals("Today", home.titleTextView.text.toString())
        // 450 is today's 300 breakfast plus 150 dinner.
        assertTrue(texts.toString(), texts.containsAll(listOf("$goal kcal eaten", "450 kcal eaten", "${goal - 450}", "Lose weight")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Breakfast", "Lunch", "Dinner", "Oats", "300 kcal", "Soup", "150 kcal")))

        // The tutorial overlay walks its five steps and is closed.
        val end = System.currentTimeMillis() + 10000
        // Its capture waits for layout passes, which a device's next frames bring.
        while (!tutorialShown(root) && System.currentTimeMillis() < end) {
            root.window.decorView.requestLayout()
            settle()
        }
        assertTrue(tutorialShown(root))
        val description = root.findViewById<TextView>(R.id.tutorialDescription)
        assertEquals(root.getString(R.string.tutorial_description0), description.text.toString())
        repeat(4) { root.findViewById<View>(R.id.tutorialNextTextView).performClick() }
        assertEquals(root.getString(R.string.tutorial_description2), description.text.toString())
        root.findViewById<View>(R.id.tutorialMenuShowOrCloseImageView).performClick()
        idle()
        assertFalse(tutorialShown(root))

        // The calendar shows its day cells, and a tap on one switches Home to that day.
        tap(root, home.leftNavView)
        settle()
        // On the 1st, yesterday's cell is in the previous month, so the calendar pages back first.
        if (firstOfMonth) tap(root, home.calendarView.findViewById(R.id.icCalendarPrevImageView))
        val cell = dayCell(home.calendarView, otherDay)!!
        // More than one colour means the cell draws content, not only its background.
        assertTrue(coloursShown(root, cell).size > 1)
        tap(root, cell)
        settle()
        val other = textsShown(home.viewPager)
        // 1000 + 500 makes the other day's 1500 kcal.
        assertTrue(other.toString(), other.containsAll(listOf("1500 kcal eaten", "${goal - 1500}")))
        assertTrue(textsShown(home.dayPeriodsRecyclerView).containsAll(listOf("1000 kcal", "500 kcal")))

        // On the next visit the tutorial stays closed.
        root.finish()
        val again = launchApp() as RootActivity
        settle()
        home(again)
        // The finished tutorial is remembered, so the relaunch shows no overlay.
        assertFalse(tutorialShown(again))
    }

    @Test
    fun mealRowsRecommendTheirShareOfTheGoal() {
        val goal = repository.calorieGoal
        val meals = repository.meals
        // The logged day's rows add up to the goal: the first row takes what rounding leaves over.
        val root = launchApp() as RootActivity
        settle()
        val shown = textsShown(home(root).dayPeriodsRecyclerView).filter { it.startsWith("Recommended") }
        val values = shown.map { it.filter(Char::isDigit).toInt() }
        // Rows two and three take 45 % and 20 % rounded. With a goal of 1999 they show 900 and
        // 400, and the first row shows the 699 left over.
        assertEquals(listOf(goal * 45 / 100f, goal * 20 / 100f).map { Math.round(it) }, values.drop(1))
        assertEquals(goal, values.sum())
        // New proportions give each meal its share of the goal.
        repository.saveMeals(listOf(meals[0].copy(proportionPercent = 50), meals[1].copy(proportionPercent = 30), meals[2].copy(proportionPercent = 20)))
        // Read straight from the repository, without a relaunch.
        assertEquals(listOf(goal * 50 / 100f, goal * 30 / 100f, goal * 20 / 100f).map { Math.round(it) },
            repository.mealSummaries.map { it.recommendedCalories })
    }

    @Test
    fun aMealRowOpensToItsDishesAndTheListScrollsAlongByTheirHeight() {
        repository.isTutorialFinished = true
        val root = launchApp() as RootActivity
        settle()
        val scroll = root.findViewById<NestedScrollView>(R.id.homeTopBarNestedScrollView)
        val breakfast = rowNamed(home(root).dayPeriodsRecyclerView, "Breakfast")
        val details = breakfast.findViewById<View>(R.id.view_dish_details)
        // Height before opening, the base for the opened difference.
        val collapsed = details.height
        // One dish row of 72 dp opens below the meal, and closes again. The list scrolls along by
        // the height's change, give or take the rounding of each frame's step.
        breakfast.performClick()
        settle()
        val opened = details.height - collapsed
        // 72 dp in pixels at the run's density: 72 at density 1, 144 at density 2.
        assertEquals(Math.round(72 * root.resources.displayMetrics.density), opened)
        // Half to one and a half times the change, for example 36 to 108 px when 72 px opened.
        assertTrue("${scroll.scrollY}", scroll.scrollY in opened / 2..opened * 3 / 2)
        breakfast.performClick()
        settle()
        assertEquals(collapsed, details.height)
        // Closing scrolls back to at most half the opened height.
        assertTrue("${scroll.scrollY}", scroll.scrollY <= opened / 2)
    }

    /**
     * Dialogs still showing whose view holds the rate text; a dismissed dialog drops out through
     * isShowing.
     */
    private fun prompts() = ShadowDialog.getShownDialogs().filter { it.isShowing && "Rate the app" in textsShown(it.window!!.decorView) }

    @Test
    fun ratePromptShowsOnceWhenOneDishIsLogged() {
        repository.isTutorialFinished = true
        // One logged dish is what brings the prompt.
        repository.addDishes(listOf(dish("Oats", 300).toAddedDishesEntity()))
        launchApp()
        settle()
        assertEquals(1, prompts().size)
        // Dismissed before the relaunch, so any prompt found next is a new one.
        prompts().single().dismiss()
        // Shown once: the next visit keeps it closed.
        launchApp()
        settle()
        assertEquals(0, prompts().size)
    }
}
