/*
 * Exposes user profile and app settings as properties that read and write SettingsPreferences
 * directly, with no caching, so each access reaches the preference store. Height and weight are
 * stored in metric units, converted on each access according to unit, then rounded to two
 * decimals. isProfileComplete combines several of these reads.
 */
package app.calorie.data

import app.preferences.SettingsPreferences
import com.brisara.data.models.Const.MEASUREMENT_METRIC
import java.math.RoundingMode

class UserSettings(
    private val preferences: SettingsPreferences
) {
    var birthDate: String
        get() = preferences.birthDay
        set(value) { preferences.birthDay = value }

    var planVariant: Int
        get() = preferences.planVariant
            .takeIf { it != 0 }
            ?: 0
        set(value) { preferences.planVariant = value }

    // Stored in centimeters; for a non-metric unit it is read and written in feet (30.48 cm each)
    var height: Float
        get() {
            // unit is read on each access, so changing unit changes how the same stored value is
            // reported, not the value itself; for example, 170 cm reads as 5.58 when non-metric.
            val heightValue = if (unit == MEASUREMENT_METRIC)
                preferences.heightCentimeters
            else
                preferences.heightCentimeters / 30.48f
            // Going through the Float's decimal string before BigDecimal rounds the printed value
            // half-up to two places, rather than its binary expansion.
            return heightValue.toString()
                .toBigDecimal()
                .setScale(2, RoundingMode.HALF_UP)
                .toFloat()
        }
        set(value) {
            // Written values are stored unrounded, so 5.58 feet becomes about 170.08 cm and reads
            // back as 5.58, not as the earlier 170 cm; set unit before writing a value in the new
            // unit.
            val heightCentimeters = if (unit == MEASUREMENT_METRIC)
                value
            else
                value * 30.48f

            preferences.heightCentimeters = heightCentimeters
        }

    var plan: Int
        get() = preferences.planString
        set(value) { preferences.planString = value }

    var systemDish: Int
        get() = preferences.getSystemDish()
        set(value) = preferences.setSystemDish(value)

    var activityFactor: Float
        get() = preferences.activityLevel
        set(value) { preferences.activityLevel = value }

    var unit: Int
        get() = preferences.measurementSystem
        set(value) { preferences.measurementSystem = value }

    var isEvaluationShown: Boolean
        get() = preferences.isShowPremiumSubscriptionFragment
        set(value) { preferences.isShowPremiumSubscriptionFragment = value }

    var isTutorialShown: Boolean
        get() = preferences.isTutorialFinish
        set(value) { preferences.isTutorialFinish = value }

    // Stored in kilograms; for a non-metric unit it is read and written in pounds
    var weight: Float
        get() {
            val weightValue = if (unit == MEASUREMENT_METRIC)
                preferences.weightKg
            else
                preferences.weightKg / 0.4535923f
            // Same rounding as height: 70 kg reads as 154.32 when non-metric.
            return weightValue.toString()
                .toBigDecimal()
                .setScale(2, RoundingMode.HALF_UP)
                .toFloat()
        }
        set(value) {
            // Pounds are multiplied back to kilograms before storage, and the stored value keeps
            // full Float precision.
            val weightKg = if (unit == MEASUREMENT_METRIC)
                value
            else
                value * 0.4535923f

            preferences.weightKg = weightKg
        }

    var isSoundEnabled: Boolean
        get() = preferences.isAddFirstToDishesEntities
        set(value) { preferences.isAddFirstToDishesEntities = value }

    /**
     * This is true only when every listed value is nonzero and birthDate is non-empty: gender, weight,
     * height, birth date, plan and activity factor. weight and height use their rounded, converted
     * readings.
     */
    val isProfileComplete: Boolean
        get() = gender != 0
                && weight != 0.0f
                && height != 0.0f
                && birthDate.isNotEmpty()
                && plan != 0
                && activityFactor != 0.0f

    var isOnboarded: Boolean
        get() = preferences.isShowPremium()
        set(value) = preferences.setShowPremium(value)

    var gender: Int
        get() = preferences.gender
        set(value) { preferences.gender = value }

}
