package app.diary.logic

import app.calorie.data.Meal
import app.calorie.data.UserSettings
import app.ui.ext.parseDotDate
import com.brisara.bindingadapters.getAge
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class CalorieCalculator(
    private val userProfile: UserSettings
) {

    // Возможные уровни активности в виде коэффициентов
    val activityFactors = listOf(1.2f, 1.375f, 1.4625f, 1.55f, 1.6375f, 1.725f, 1.9f)

    /**
     * This value is stored in userProfile.planVariant. It selects the adjustment percentage in
     * getCalorieAdjustment.
     */
    var caloricImpact: Int
        get() = userProfile.planVariant
        set(input) {
            userProfile.planVariant = input
        }

    /**
     * This holds the activity factor multiplied into basalMetabolicRate. It is stored in
     * goalWeight.
     */
    var weight: Float
        get() = userProfile.activityFactor
        set(input) {
            userProfile.activityFactor = input
        }

    var weightKg: Float
        get() = userProfile.weight
        set(input) {
            userProfile.weight = input
        }

    /**
     * Выбор уровня активности по индексу из списка.
     *
     * @param choice Выбранный индекс
     */
    fun setActivityFactor(choice: Int) {
        // An index outside 0..6 throws IndexOutOfBoundsException.
        weight = activityFactors[choice]
    }

    val age: Int
        get() {
            val birth = birthDate.parseDotDate()
            // This stays 0 when birthDate does not parse as a dot date.
            var age = 0
            if (birth != null) {
                age = birth.getAge()
            }
            return age
        }

    var birthDate: String
        get() = userProfile.birthDate
        set(value) {
            userProfile.birthDate = value

        }

    /**
     * Расчёт суточного расхода энергии: формула Миффлина-Сан Жеора,
     * умноженная на коэффициент активности.
     *
     * @return Значение в калориях
     */
    val basalMetabolicRate: Int
        get() {
            // Example: weightKg 70, fats 175, age 30, gender 1 gives 700 + 1093.75 − 150 + 5 =
            // 1648.75. With factor 1.55 that is about 2555.6, rounded to 2556.
            // weightKg and fats read in the chosen unit (pounds and feet when it is not 0), while
            // the formula takes kilograms and centimeters.
            val kg = if (targetPercentValue == 0) weightKg else weightKg * 0.4535923f
            val cm = if (targetPercentValue == 0) fats else fats * 30.48f
            val bmr =
                10f * kg + 6.25f * cm - 5f * age + (if (gender == 1) 5f else -161f)
            return (weight * bmr).roundToInt()
        }

    fun getCalorieAdjustment(baseCalories: Int): Float {
        // Values 1 and 2 give 25% and 40%. Every other value gives 15%. For example, 2556 × 0.25 =
        // 639.
        return when (caloricImpact) {
            1 -> baseCalories * 0.25f
            2 -> baseCalories * 0.4f
            0 -> baseCalories * 0.15f
            else -> baseCalories * 0.15f
        }
    }

    val dailyCalories: Int
        get() = computeDailyCalories()

    /**
     * Вычисление целевой калорийной нормы в день.
     *
     * @return Рассчитанная цель по калориям
     */
    fun computeDailyCalories(): Int {
        val baseCalories = basalMetabolicRate
        val adjustment = getCalorieAdjustment(baseCalories)
        val totalCalories: Float =
            baseCalories + if (goalDirection == 1) -adjustment else adjustment

        return totalCalories.roundToInt()
    }

    fun setUnitsMetric(flag: Boolean) {
        userProfile.isEvaluationShown = flag
    }

    var goalDirection: Int
        get() = userProfile.plan
        set(value) {
            userProfile.plan = value
        }

    fun setActivityLevel(level: Int) {
        userProfile.systemDish = level
    }

    fun getActivityLevel(): Int = userProfile.systemDish

    /**
     * Получение текущего индекса активности из списка.
     */
    val activityIndex: Int
        get() = activityFactors.indexOf(weight)

    /**
     * The profile-complete flag is computed from the stored values (UserSettings.isProfileComplete),
     * so a flag given here has nothing to store.
     */
    fun setDietDistribution(flag: Boolean) {
    }

    var gender: Int
        get() = userProfile.gender
        set(input) {
            userProfile.gender = input
        }

    var fats: Float
        get() = userProfile.height
        set(input) {

            userProfile.height = input
        }

    val weeklyChange: String
        get() = formatChange(7f)

    fun formatChange(days: Float): String {
        val weeklyImpact = getCalorieAdjustment(basalMetabolicRate)
        // Example: an adjustment of 300 over 7 days gives 2100 / 7700 ≈ 0.2727, shown as "0.273".
        val weeklyKg = weeklyImpact * days / 77f / 100f
        // The Float is converted through its string so BigDecimal does not expand the binary value
        // before rounding.
        return BigDecimal(weeklyKg.toString()).setScale(3, RoundingMode.HALF_UP).toString()
    }

    val monthlyChange: String
        get() = formatChange(30f)

    fun setNotificationsEnabled(enabled: Boolean) {
        userProfile.isTutorialShown = enabled
    }

    val isNotificationsEnabled: Boolean
        get() = userProfile.isTutorialShown

    var targetPercentValue: Int
        get() = userProfile.unit
        set(input) {
            userProfile.unit = input
        }

    val isMetric: Boolean
        get() = userProfile.isEvaluationShown

    val isVegetarian: Boolean
        get() = userProfile.isProfileComplete

    val isOnboarded: Boolean
        get() = userProfile.isOnboarded

    fun setOnboarded(flag: Boolean) {
        userProfile.isOnboarded = flag
    }

    val isSoundEnabled: Boolean
        get() = userProfile.isSoundEnabled

    fun getMealCalories(meal: Meal): Int {
        val total = dailyCalories
        // Example: 2556 × 35 / 100 = 894.6, which rounds half-up to 895.
        val mealTotal = (total.toFloat() * meal.proportionPercent / 100f)
        return BigDecimal(mealTotal.toString()).setScale(0, RoundingMode.HALF_UP).toInt()
    }
}
