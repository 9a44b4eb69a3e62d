package app.diary.logic

import app.calorie.data.UserSettings
import app.preferences.SettingsPreferences
import com.brisara.completeProfile
import com.brisara.data.models.Const.GENDER_FEMALE
import com.brisara.data.models.Const.GENDER_MALE
import com.brisara.data.models.Const.MEASUREMENT_IMPERIAL
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.data.models.Const.PLAN_LOSS
import com.brisara.koinGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The rules under the onboarding: calories and pace, units, the complete profile. */
@RunWith(RobolectricTestRunner::class)
class CalorieCalculatorTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A birth date that makes the user [years] old today. */
    private fun bornYearsAgo(years: Int): String = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_YEAR, -1) }.time)

    private fun profile(gender: Int, kg: Float, cm: Float, activity: Int, plan: Int, pace: Int): CalorieCalculator {
        val calculator = CalorieCalculator(koinGet<UserSettings>())
        calculator.gender = gender
        calculator.weightKg = kg
        calculator.fats = cm
        calculator.birthDate = bornYearsAgo(30)
        calculator.setActivityFactor(activity)
        calculator.goalDirection = plan
        calculator.caloricImpact = pace
        return calculator
    }

    @Test
    fun dailyCaloriesAndPaceFollowTheBodyTheActivityThePlanAndThePace() {
        // Man, 70 kg, 175 cm, 30 years, factor 1.55: 1648.75 x 1.55 = 2556 kcal spent a day.
        val man = profile(GENDER_MALE, 70f, 175f, 3, PLAN_LOSS, 1)
        assertEquals(30, man.age)
        assertEquals(2556, man.basalMetabolicRate)
        // Losing at 25 %: 2556 - 639 = 1917 kcal; 639 kcal a day is 0.581 kg a week, 2.490 a month.
        assertEquals(1917, man.computeDailyCalories())
        assertEquals("0.581", man.weeklyChange)
        assertEquals("2.490", man.monthlyChange)
        man.caloricImpact = 0
        assertEquals(2173, man.computeDailyCalories())
        // Woman, 60 kg, 165 cm, 30 years, factor 1.2: 1320.25 x 1.2 = 1584; gaining at 40 %: + 633.6.
        val woman = profile(GENDER_FEMALE, 60f, 165f, 0, PLAN_GAIN, 2)
        assertEquals(2218, woman.computeDailyCalories())
        assertEquals("0.576", woman.weeklyChange)
        assertEquals("2.469", woman.monthlyChange)
    }

    @Test
    fun imperialValuesAreStoredInKilogramsAndCentimetersAndGiveTheSameCalories() {
        val metric = profile(GENDER_MALE, 70f, 175f, 3, PLAN_LOSS, 1).computeDailyCalories()
        val settings = koinGet<UserSettings>()
        settings.unit = MEASUREMENT_IMPERIAL
        assertEquals(154.32f, settings.weight, 0.001f)
        assertEquals(5.74f, settings.height, 0.001f)
        settings.weight = 160f
        settings.height = 6f
        val preferences = koinGet<SettingsPreferences>()
        assertEquals(72.575f, preferences.weightKg, 0.001f)
        assertEquals(182.88f, preferences.heightCentimeters, 0.01f)
        settings.weight = 154.32f
        settings.height = 5.74f
        assertEquals(metric.toFloat(), CalorieCalculator(settings).computeDailyCalories().toFloat(), 2f)
    }

    @Test
    fun theProfileIsCompleteOnlyWhenEveryPageHasItsValue() {
        val settings = koinGet<UserSettings>()
        assertFalse(settings.isProfileComplete)
        val clears = listOf<(UserSettings) -> Unit>(
            { it.gender = 0 }, { it.weight = 0f }, { it.height = 0f }, { it.birthDate = "" },
            { it.plan = 0 }, { it.activityFactor = 0f }
        )
        for (clear in clears) {
            completeProfile()
            assertTrue(settings.isProfileComplete)
            clear(settings)
            assertFalse(settings.isProfileComplete)
        }
    }
}
