/*
 * Opens Settings from Home with a finished profile and a diary day for today. It then taps each
 * row, changes the value in the editor that opens and reads the summary again. shown, find,
 * tapRow, back and dialog all work on the activity field, and each ends after the main looper has
 * run so the next read sees the change. The plan row is also checked against today's stored
 * calorie row, and the final Home screen against the new calorie goal.
 */
package com.brisara

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dish.cache.toCalorieDataEntity
import app.onboard.activity.ActivityUserFragment
import app.onboard.age.AgeFragment
import app.reorder.MealsFragment
import app.settings.SettingFragment
import app.torvaro.HomeFragment
import app.ui.ext.formatServerDate
import app.ui.myproductlist.MyProductListFragment
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.onboard.plan.PlanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The settings screen shows the profile, and each row opens its editor. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    /**
     * Stops the Koin context the app started, so the next test's application can start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    private lateinit var activity: FragmentActivity

    /**
     * Searches top-level fragments only; single fails unless exactly one visible fragment of type
     * T is attached.
     */
    private inline fun <reified T : Fragment> shown(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single { it.isVisible }

    /**
     * The texts shown in the settings fragment, in view-tree order.
     */
    private fun summary() = textsShown(shown<SettingFragment>().requireView())

    private fun <T : View> View.find(type: Class<T>, text: String? = null): T? = when {
        type.isInstance(this) && (text == null || (this as TextView).text.toString() == text) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type, text) }
        else -> null
    }

    /** Taps the row labelled [label], as a user taps anywhere on it. */
    private fun tapRow(label: String) {
        // Climbs up from the label. At each level the first sibling with a click listener gets the
        // click, or the parent if it has one itself. Throws if no text equals the label exactly.
        var view: View = shown<SettingFragment>().requireView().find(TextView::class.java, label)!!
        while (true) {
            val parent = view.parent as ViewGroup
            val target = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() }
                ?: parent.takeIf { it.hasOnClickListeners() }
            if (target != null) {
                target.performClick()
                break
            }
            view = parent
        }
        idle()
    }

    private fun back() {
        activity.onBackPressed()
        idle()
    }

    /**
     * The most recently attached DialogFragment.
     */
    private fun dialog(): View =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()

    private fun alertShows(text: String) {
        // The links and the contact row show plain dialogs rather than fragments, so ShadowDialog
        // gives the latest one; dismissing it keeps the next call from finding it again.
        val dialog = ShadowDialog.getLatestDialog()
        val texts = textsShown(dialog.window!!.decorView)
        assertTrue(texts.toString(), text in texts)
        dialog.dismiss()
        idle()
    }

    @Test
    fun settingsShowTheProfileAndEachRowChangesIt() {
        val repository = completeProfile()
        repository.isTutorialFinished = true // HomeJobTest covers Home's tutorial
        val today = Calendar.getInstance().time.formatServerDate()
        // Stores a day entry for today, so the later plan change has a row to update.
        repository.addCalorieData(listOf(repository.createDiaryDay(today).toCalorieDataEntity()))
        activity = launchApp() as FragmentActivity
        back() // the paywall of the first entry
        // rightNavView opens Settings.
        shown<HomeFragment>().binding.rightNavView.performClick()
        idle()
        // The scanner's camera button is not among the settings.
        assertFalse(activity.findViewById<View>(R.id.cameraButton).isShown)
        // Index 3 of the activities array is the level completeProfile chose with
        // setProfileFromPosition(3).
        val activities = activity.resources.getStringArray(R.array.activities)
        assertTrue(summary().toString(), summary().containsAll(listOf("Male", "Metric", "70 kg / 175 cm",
            "Lose weight", activities[3], "0 my dishes")))

        tapRow("Gender")
        dialog().findViewById<View>(R.id.femaleChoice)!!.performClick()
        idle()
        assertTrue(summary().toString(), "Female" in summary())

        tapRow("Units")
        dialog().findViewById<View>(R.id.secondSystemOption)!!.performClick()
        idle()
        // With imperial units, 70 kg / 0.4535923 = 154.32 lb.
        assertTrue(summary().toString(), summary().containsAll(listOf("Imperial", "154.32 lb / 59")))

        tapRow("Weight and height")
        // A zero right after the point is kept and saved.
        activity.findViewById<EditText>(R.id.metricWeightEditText)!!.setText("160.05")
        back()
        assertTrue(summary().toString(), "160.05 lb / 59" in summary())

        tapRow("Activity")
        shown<ActivityUserFragment>().requireView()
            .findViewById<ViewGroup>(R.id.activityUserLinearLayout)!!.getChildAt(5).performClick()
        idle()
        assertTrue(summary().toString(), activities[5] in summary())

        tapRow("Age")
        shown<AgeFragment>().requireView().find(DatePicker::class.java)!!
            .updateDate(Calendar.getInstance()[Calendar.YEAR] - 41, 0, 1)
        back()
        assertTrue(summary().toString(), "41 years" in summary())

        tapRow("Plan")
        shown<PlanFragment>().requireView().findViewById<View>(R.id.gainContainerFrameLayout)!!.performClick()
        idle()
        back()
        assertTrue(summary().toString(), "Gain weight" in summary())
        // Changing the plan rewrote today's stored row: its total is now the new goal and its plan
        // is PLAN_GAIN.
        val row = repository.getCalorieEntriesForDate(today).single()
        assertEquals(repository.calorieGoal, row.totalCalories)
        assertEquals(PLAN_GAIN, row.currentPlan)

        tapRow("My dishes")
        // shown throws unless the my-dishes list is the visible fragment.
        shown<MyProductListFragment>()
        back()
        tapRow("Meal shares")
        shown<MealsFragment>()
        back()

        tapRow("Privacy policy")
        // The row opens an alert whose texts include the URL string.
        alertShows(activity.getString(R.string.privacy_policy_url))
        tapRow("Terms of use")
        alertShows(activity.getString(R.string.terms_of_use_url))
        tapRow("Contact us")
        alertShows("The contact form is not available in this build.")

        // Back from Settings to Home, which must show the new goal in one of its texts.
        back()
        val goal = repository.calorieGoal.toString()
        val home = textsShown(shown<HomeFragment>().requireView())
        assertTrue(home.toString(), home.any { goal in it })
    }
}
