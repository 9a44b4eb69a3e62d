/*
 * Shared helpers for the Robolectric tests: starting and following the app's activities, reading
 * shown texts, finding fragments and bindings, and running the main looper. Work posted to the
 * main looper runs only when a helper idles it, so every helper that clicks also idles. Helpers
 * that wait on background threads (follow, waitFor, settle) combine looper time with real
 * sleeping. Koin is reached through its global context, which the app creates at start;
 * FoodServerRule and the test classes stop it afterwards. completeProfile writes a profile through
 * the app's repository, so launchApp skips onboarding.
 */
package com.brisara

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseFragment
import app.diary.DiaryRepository
import com.brisara.data.models.Const.GENDER_MALE
import com.brisara.data.models.Const.MEASUREMENT_IMPERIAL
import com.brisara.data.models.Const.PLAN_LOSS
import com.brisara.ui.dialogs.DialogItemServingsDish
import com.brisara.start.StartActivity
import foodserver.FoodServer
import org.junit.rules.ExternalResource
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers that drive the app under Robolectric as the launcher and the tests do. */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Resolves T from the global Koin context the application started, so tests get the app's own
 * instances, such as its repository.
 */
inline fun <reified T : Any> koinGet(): T = KoinContextHandler.get().get()

/** The food server replacement of a test: the app's food API points at it; after the test, Koin and the server stop. */
class FoodServerRule : ExternalResource() {
    private val server = FoodServer()
    // start answers the server's address, and the app reads it from food.api.url. Clearing the
    // property afterwards keeps later tests from seeing a stopped server's address.
    override fun before() { System.setProperty("food.api.url", server.start()) }
    override fun after() { stopKoin(); server.stop(); System.clearProperty("food.api.url") }
}

/** Gives every onboarding page a value through the app's own repository, as the pages do. */
fun completeProfile(imperial: Boolean = false): DiaryRepository {
    val repository = koinGet<DiaryRepository>()
    if (imperial) repository.setMeasurementSystem(MEASUREMENT_IMPERIAL)
    repository.gender = GENDER_MALE
    repository.setWeight(if (imperial) 154f else 70f)
    // The imperial values are passed in that system's units after the system is set. The metric
    // values, 70 and 175, are the profile that expectedPlan and the settings summary assume.
    repository.setHeight(if (imperial) 5.75f else 175f)
    // The birth date is passed as a day.month.year string.
    repository.setBirthDate("15.06.1990")
    // Row 3 of the activity list, the same row the onboarding test taps.
    repository.setProfileFromPosition(3)
    repository.setPlan(PLAN_LOSS)
    return repository
}

/** Starts StartActivity from the launcher intent (or [intent]) and follows each started activity. */
fun launchApp(intent: Intent? = null): Activity {
    val launcher = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), StartActivity::class.java)
    // setup takes the activity through create, start and resume before follow looks at what it
    // started.
    return follow(Robolectric.buildActivity(StartActivity::class.java, launcher).setup().get())
}

/** Runs the main looper and moves to each activity that [activity] starts, until none is started. */
fun follow(activity: Activity): Activity {
    var current = activity
    while (true) {
        // Idling first lets the activity's posted work start the next activity.
        idle()
        // StartActivity always moves on, once its start check is back from a background thread.
        if (current is StartActivity) waitFor { shadowOf(current).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent, so each one is followed only once; null ends the
        // loop and returns the last activity.
        val next = shadowOf(current).nextStartedActivity ?: return current
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        current = Robolectric.buildActivity(cls, next).setup().get()
    }
}

/** The texts of the TextViews that are shown under [view]. */
fun textsShown(view: View): List<String> = when {
    // A hidden view hides its whole subtree, and blank texts are left out. Texts come depth-first,
    // in child order.
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { textsShown(view.getChildAt(it)) }
    else -> emptyList()
}

/** The screen shown in RootActivity's container, and its binding. */
fun top(activity: FragmentActivity): Fragment = activity.supportFragmentManager.findFragmentById(R.id.rootContainer)!!

/**
 * The cast is unchecked: a wrong B fails only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
fun <B> binding(activity: FragmentActivity): B = (top(activity) as BaseFragment<*, *>).binding as B

/**
 * Searches only attached rows; first throws NoSuchElementException when no row shows name.
 */
fun rowNamed(list: RecyclerView, name: String): View =
    (0 until list.childCount).map { list.getChildAt(it) }.first { name in textsShown(it) }

/** Every fragment of [fs] and of their child fragment managers. */
fun allFragments(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

/** Clicks the shown view with [description] as its content description. */
fun FragmentActivity.clickDescribed(description: String) {
    val found = ArrayList<View>()
    window.decorView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    // Only a shown view is clicked, since hidden views can carry the same description.
    found.first { it.isShown }.performClick()
    idle()
}

/** Runs 3 s of main-looper time, letting delays, server calls and animations finish. */
fun settle() = repeat(30) {
    // 30 rounds of 100 ms give 3 s of looper time. The 30 ms sleeps, 0.9 s in all, let background
    // threads post their results between rounds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(30)
}

/** The visible fragment of type [T], among all fragments and their children. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T =
    allFragments(supportFragmentManager.fragments).filterIsInstance<T>().first { it.isVisible }

/** Opens a row, picks a serving when [serving] is given, types the count when [count] is given and adds the dish. */
fun FragmentActivity.pick(list: RecyclerView, name: String, count: String? = null, serving: String? = null) {
    // The row is looked up by name again after each settle, since the recycler may have rebound
    // its views.
    rowNamed(list, name).performClick()
    settle()
    if (serving != null) {
        rowNamed(list, name).findViewById<View>(R.id.selectServingView).performClick()
        idle()
        val rows = shown<DialogItemServingsDish>().requireView().findViewById<ViewGroup>(R.id.viewContent)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { textsShown(it) == listOf(serving) }.performClick()
        settle()
    }
    // The count is typed after any serving is chosen and before the dish is added.
    if (count != null) rowNamed(list, name).findViewById<EditText>(R.id.editCountProduct).setText(count)
    rowNamed(list, name).findViewById<View>(R.id.addDishTextView).performClick()
    settle()
}

/** Picks [meal] in the meal sheet that "Append" opened, and presses Done. */
fun FragmentActivity.saveToMeal(meal: String) {
    val meals = findViewById<ViewGroup>(R.id.containerAddMeal)
    (0 until meals.childCount).map { meals.getChildAt(it) }.first { meal in textsShown(it) }.performClick()
    findViewById<View>(R.id.onDoneAddDishesView).performClick()
    settle()
}

/** Runs the main looper until [done] holds, for up to 5 s of background work. */
fun waitFor(done: () -> Boolean) {
    // A wall-clock limit. Each round idles, checks done, then sleeps 20 ms so background threads
    // can move on; after 5 s it throws AssertionError "not reached".
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("not reached")
        Thread.sleep(20)
    }
}
