/*
 * Drives the onboarding pager the way a user would, with clicks and typed values, then checks the
 * texts on the plan page, the screen the app lands on and what it stored. onboard launches the app
 * and walks pages 0 to 5, mostly through fillPage and the one shared Next button. It keeps the
 * plan page's texts and follows into the next activity, leaving that activity in the field both
 * tests read afterwards. expectedPlan recomputes the metric profile's daily calories and weekly
 * pace from today's date so the tests can compare against them. The imperial run also checks that
 * pounds, feet and inches are stored as kilograms and centimetres.
 */
package com.brisara

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.diary.DiaryRepository
import app.preferences.SettingsPreferences
import app.torvaro.HomeFragment
import com.brisara.onboard.OnBoardActivity
import com.brisara.ui.root.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/** A new user gives the six onboarding pages their values and lands on Home. */
@RunWith(RobolectricTestRunner::class)
// Real graphics, as the app's start runs: the pages' private translation setters are found by name there.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingJobTest {

    /**
     * Stops the Koin context the app started, so the next test's application can start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Set by onboard and replaced through follow; page and next always read whichever activity is
     * current.
     */
    private lateinit var activity: Activity

    /**
     * Looks the pager page up by its fragment tag, "f" plus the position; throws if that page's
     * fragment is not attached, so it is called only for the page on screen.
     */
    private fun page(position: Int): View =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("f$position")!!.requireView()

    /**
     * Depth-first search that returns the first view of the given type; when text is given, the
     * view's text must equal it exactly. Answers null when nothing matches.
     */
    private fun <T : View> View.find(type: Class<T>, text: String? = null): T? = when {
        type.isInstance(this) && (text == null || (this as TextView).text.toString() == text) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type, text) }
        else -> null
    }

    /**
     * Searched across the whole window, so it finds the one button all pages share; throws if no
     * view shows exactly "Next".
     */
    private val next: TextView get() = activity.window.decorView.find(TextView::class.java, "Next")!!

    /** Pages 3 and 4 enable Next 300 ms after they show. */
    private fun waitPage() = ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)

    /** Next is disabled on [position] until [fill] gives the page its value; then it moves on. */
    private fun fillPage(position: Int, fill: (View) -> Unit) {
        // Waiting first lets any delayed enabling run, so the disabled check cannot pass just
        // because the 300 ms have not gone by yet.
        waitPage()
        assertFalse("Next enabled on the empty page $position", next.isEnabled)
        fill(page(position))
        idle()
        waitPage()
        assertTrue("Next disabled on the filled page $position", next.isEnabled)
        next.performClick()
        idle()
    }

    /** Goes through the pager as a user; answers the texts that the plan page shows at the end. */
    private fun onboard(imperial: Boolean): String {
        // Home's tutorial counts as seen: HomeJobTest covers it.
        koinGet<DiaryRepository>().isTutorialFinished = true
        activity = launchApp()
        assertTrue(activity is OnBoardActivity)
        // Page 0 needs no value: Next is enabled straight away.
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        fillPage(1) {
            // Page 1: tapping a figure chooses the gender.
            it.findViewById<View>(R.id.menFrameLayout)!!.performClick()
            waitPage()
            // The chosen figure slides towards the middle.
            assertTrue(it.findViewById<View>(R.id.menFrameLayout)!!.translationX > 0f)
        }
        // Page 2 takes weight and height. In the imperial case the unit system is switched first,
        // because the fields are read in the chosen units.
        fillPage(2) { page ->
            if (imperial) {
                (page.findViewById<View>(R.id.systemTextView)!!.parent as ViewGroup).getChildAt(2).performClick()
                idle()
                val dialog = (activity as FragmentActivity).supportFragmentManager.fragments
                    .filterIsInstance<DialogFragment>().single()
                // The second option switches to imperial: 154 is then read as pounds, and the foot
                // and inch fields take 5 and 9.
                dialog.requireView().findViewById<View>(R.id.secondSystemOption)!!.performClick()
                idle()
                page.findViewById<EditText>(R.id.metricWeightEditText)!!.setText("154")
                page.findViewById<EditText>(R.id.etFSFoot)!!.setText("5")
                page.findViewById<EditText>(R.id.etFSInch)!!.setText("9")
            } else {
                page.findViewById<EditText>(R.id.metricWeightEditText)!!.setText("70")
                page.findViewById<EditText>(R.id.metricHeightEditText)!!.setText("175")
            }
        }
        // Page 3 is handled outside fillPage, since its Next is only checked after the date is
        // set. updateDate takes a zero-based month, so 5 is June: 15 June 1990, the birthday that
        // expectedPlan uses.
        waitPage()
        page(3).find(DatePicker::class.java)!!.updateDate(1990, 5, 15)
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        // Page 4: the row at index 3 is the activity level whose factor expectedPlan takes as
        // 1.55.
        fillPage(4) { it.findViewById<ViewGroup>(R.id.activityUserLinearLayout)!!.getChildAt(3).performClick() }
        var shown = ""
        fillPage(5) { page ->
            val loose = page.findViewById<View>(R.id.looseContainerFrameLayout)!!
            // Page 5: choosing the lose plan.
            loose.performClick()
            waitPage()
            // The chosen plan slides towards the middle; its frame keeps its width when the plan changes back and forth.
            assertTrue(loose.translationX > 0f)
            // The frame's width is read before the plan is switched to gain and back; it must come
            // back unchanged.
            val width = page.findViewById<View>(R.id.looseFrameLayout)!!.layoutParams.width
            page.findViewById<View>(R.id.gainContainerFrameLayout)!!.performClick()
            loose.performClick()
            waitPage()
            assertEquals(width, page.findViewById<View>(R.id.looseFrameLayout)!!.layoutParams.width)
            val variants = page.find(RecyclerView::class.java)!!
            // Measured and laid out by hand at 1080 by 200 px so the recycler attaches its
            // holders; without a layout pass, findViewHolderForAdapterPosition returns null.
            // Position 1 is the pace variant that expectedPlan's 25 % matches.
            variants.measure(0, 0)
            variants.layout(0, 0, 1080, 200)
            variants.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idle()
            // Read inside the fill block, before Next leaves the page. Joining the texts lets each
            // assertion search all of them at once and print them when it fails.
            shown = textsShown(page).joinToString("\n")
        }
        // Next on the last page starts another activity; follow moves there, so activity is now
        // the screen the tests check.
        activity = follow(activity)
        return shown
    }

    /** Male, 70 kg, 175 cm, born 15.06.1990, factor 1.55, losing at 25 %: kcal a day, kg a week. */
    private fun expectedPlan(): Pair<Int, Float> {
        val today = Calendar.getInstance()
        val birthday = Calendar.getInstance().apply { set(today[Calendar.YEAR], 5, 15) }
        // Age in whole years, one less while today's day of year comes before 15 June's: in the
        // 35th year after 1990, before the birthday, the age is 35 − 1 = 34.
        val age = today[Calendar.YEAR] - 1990 - (if (today[Calendar.DAY_OF_YEAR] < birthday[Calendar.DAY_OF_YEAR]) 1 else 0)
        // Computes (10 × weight + 6.25 × height − 5 × age + 5) × 1.55. For age 35: 700 + 1093.75 −
        // 175 + 5 = 1623.75, and × 1.55 = 2516.81, which rounds to 2517.
        val base = (1.55f * (10f * 70f + 6.25f * 175f - 5f * age + 5f)).roundToInt()
        val adjustment = base * 0.25f
        // A quarter comes off: 2517 − 629.25 = 1887.75, shown as 1888 kcal a day. The weekly pace
        // is 629.25 × 7 / 7700 ≈ 0.572 kg.
        return (base - adjustment).roundToInt() to adjustment * 7f / 7700f
    }

    @Test
    fun newUserGoesThroughTheSixPagesToHomeAndStartsThereNextTime() {
        val shown = onboard(imperial = false)
        val (kcal, week) = expectedPlan()
        assertTrue(shown, shown.contains("$kcal kcal a day"))
        // The pace is compared at three decimals, rounded half up, so 0.57205 becomes "0.572 kg".
        // Building the BigDecimal from toString avoids the float's long binary expansion.
        assertTrue(shown, shown.contains(BigDecimal(week.toString()).setScale(3, RoundingMode.HALF_UP).toString() + " kg"))
        assertTrue(activity is RootActivity)
        // The first entry shows the paywall over Home; Back leaves Home.
        activity.onBackPressed()
        idle()
        assertTrue((activity as FragmentActivity).supportFragmentManager.fragments.any { it is HomeFragment })
        // The goal saved in the repository is the same number the plan page showed.
        assertEquals(kcal, koinGet<DiaryRepository>().calorieGoal)

        // A second launch goes straight to Root, because the finished profile was stored.
        assertTrue(launchApp() is RootActivity)
    }

    @Test
    fun imperialValuesAreStoredMetricAndThePaceShowsInPounds() {
        val shown = onboard(imperial = true)
        val settings = koinGet<SettingsPreferences>()
        // 154 lb × 0.4535923 = 69.853 kg, and 5 ft 9 in = 69 in × 2.54 = 175.26 cm.
        assertEquals(69.853f, settings.weightKg, 0.001f)
        assertEquals(175.26f, settings.heightCentimeters, 0.01f)
        val (kcal, week) = expectedPlan()
        // 154 lb and 5 ft 9 in are 69.85 kg and 175.26 cm: a few kcal from the metric profile.
        assertTrue(shown, Regex("(\\d+) kcal").find(shown)!!.groupValues[1].toInt() in kcal - 5..kcal + 5)
        // Converts kilograms a week into pounds: 0.572 / 0.4535923 ≈ 1.26 lb. Both sides are
        // rounded to two places, so the small gap between the imperial and metric profiles
        // disappears.
        val pounds = BigDecimal((week / 0.4535923f).toString()).setScale(2, RoundingMode.HALF_UP)
        val poundsShown = Regex("([\\d.]+) lb").find(shown)!!.groupValues[1].toBigDecimal()
        assertEquals(shown, pounds, poundsShown.setScale(2, RoundingMode.HALF_UP))
    }
}
