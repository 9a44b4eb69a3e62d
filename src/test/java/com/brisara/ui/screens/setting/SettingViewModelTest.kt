/*
 * Covers two settings rules. The first is the summary text
 * heightCentimetersTextViewTextViewBindingAdapter writes in metric and imperial units, including
 * the unset case. The second is that constructing SettingViewModel after a plan change rewrites
 * today's stored diary row with the current goal and plan, while yesterday's row keeps the old
 * values. The second test polls today's row up to 50 times, each a 100 ms sleep and an idle(),
 * about 5 s in all, before asserting.
 */
package com.brisara.ui.screens.setting

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.dish.cache.toCalorieDataEntity
import app.ui.ext.formatServerDate
import com.brisara.bindingadapters.heightCentimetersTextViewTextViewBindingAdapter
import com.brisara.completeProfile
import com.brisara.data.models.Const.MEASUREMENT_IMPERIAL
import com.brisara.data.models.Const.MEASUREMENT_METRIC
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.data.models.Const.PLAN_LOSS
import com.brisara.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The rules under the settings: the summary's units, today's row after a change. */
@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun weightAndHeightShowInTheChosenUnitsOrAsNotSet() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // Each call hands the adapter fresh LiveData values and reads back the text it set on the
        // shared TextView.
        fun show(weight: String?, height: Float?, unit: Int): String {
            heightCentimetersTextViewTextViewBindingAdapter(view, MutableLiveData(weight), MutableLiveData(height), MutableLiveData(unit))
            return view.text.toString()
        }
        // In metric, "70.0" loses its ".0" and 175.6 cm shows as 175: the fraction is cut, not
        // rounded.
        assertEquals("70 kg / 175 cm", show("70.0", 175.6f, MEASUREMENT_METRIC))
        assertEquals("154.32 lb / 59", show("154.32", 5.74f, MEASUREMENT_IMPERIAL))
        // Both a null weight and a zero height read as "Not set".
        assertEquals("Not set / Not set", show(null, 0f, MEASUREMENT_METRIC))
    }

    @Test
    fun loadingTheSettingsRewritesTodaysRowWithTheNewGoalAndPlanAndNoOtherDay() {
        val repository = completeProfile()
        val today = Calendar.getInstance().time.formatServerDate()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time.formatServerDate()
        // Both rows are created before the plan change, so they hold the old goal and plan
        // (PLAN_LOSS, per the last assertion).
        repository.addCalorieData(listOf(today, yesterday).map { repository.createDiaryDay(it).toCalorieDataEntity() })
        // Kept so the untouched row can be compared against the goal from before setPlan.
        val oldGoal = repository.calorieGoal
        repository.setPlan(PLAN_GAIN)
        SettingViewModel()
        var row = repository.getCalorieEntriesForDate(today).single()
        for (i in 0 until 50) {
            if (row.currentPlan == PLAN_GAIN) break
            Thread.sleep(100)
            idle()
            row = repository.getCalorieEntriesForDate(today).single()
        }
        // Today's total must follow the goal as it stands after setPlan, not oldGoal.
        assertEquals(repository.calorieGoal, row.totalCalories)
        assertEquals(PLAN_GAIN, row.currentPlan)
        // The plan is rewritten in each of the day's three meal periods too, not only on the row.
        assertEquals(listOf(PLAN_GAIN, PLAN_GAIN, PLAN_GAIN), row.periodOfTheDays.map { it.currentPlan })
        val other = repository.getCalorieEntriesForDate(yesterday).single()
        assertEquals(oldGoal, other.totalCalories)
        assertEquals(PLAN_LOSS, other.currentPlan)
    }
}
