/*
 * Typed accessors over AppPreferences for user profile data (gender, body measurements, birthday,
 * activity level, plan) and one-shot flags for the paywall, the tutorial and the first dish
 * addition. Each accessor reads or writes a single value under its own key string through the
 * inherited getInt, getFloat, getString and getBoolean and their put counterparts, so a getter
 * returns whatever its setter last stored. Some values are Kotlin properties and others are paired
 * get/set functions; both forms go through the same inherited calls.
 */
package app.preferences

import android.content.Context
import app.core.AppPreferences

class SettingsPreferences constructor(context: Context) : AppPreferences(context) {

    /**
     * Values are stored and read back by these exact strings, so changing one makes values saved
     * under the old string unreachable.
     */
    private val genderKey = "genderKey"
    private val systemDishKey = "systemDishKey"
    private val systemMeasurementKey = "systemMeasurementKey"
    private val weightKgKey = "weightKgKey"
    private val heightCentimetersKey = "heightCentimetersKey"
    private val planStringKey = "planStringKey"
    private val planVariantKey = "planVariantKey"
    private val birthDayKey = "birthDayKey"
    private val activityKey = "activityKey"
    private val isShowPremiumSubscriptionFragmentKey = "isShowPremiumSubscriptionFragmentKey"

    /**
     * gender, measurementSystem, planString and planVariant are stored as raw Ints with no range
     * check here.
     */
    var gender: Int get() = getInt(genderKey); set(value) = putInt(genderKey, value)

    fun setSystemDish(value: Int) = putInt(systemDishKey, value)

    fun getSystemDish() = getInt(systemDishKey)

    var measurementSystem: Int get() = getInt(systemMeasurementKey); set(value) = putInt(systemMeasurementKey, value)

    /**
     * Stored as a Float; no unit conversion happens here, whatever measurementSystem holds.
     */
    var weightKg: Float get() = getFloat(weightKgKey); set(value) = putFloat(weightKgKey, value)

    var heightCentimeters: Float get() = getFloat(heightCentimetersKey); set(value) = putFloat(heightCentimetersKey, value)

    var planString: Int get() = getInt(planStringKey); set(value) = putInt(planStringKey, value)

    var planVariant: Int get() = getInt(this.planVariantKey); set(value) = putInt(planVariantKey, value)

    /**
     * The getter never returns null: a null from getString becomes an empty string.
     */
    var birthDay: String get() = getString(birthDayKey) ?: ""; set(value) = putString(birthDayKey, value)

    var activityLevel: Float get() = getFloat(activityKey); set(value) = putFloat(activityKey, value)

    var isShowPremiumSubscriptionFragment: Boolean
        get() = getBoolean(isShowPremiumSubscriptionFragmentKey)
        set(value) {
            putBoolean(isShowPremiumSubscriptionFragmentKey, value)
        }

    private val isShowPremiumKey = "isShowPremiumKey"
    /**
     * Whether the paywall has been shown on a first entry. It is a flag apart from the tutorial's
     * (tutorialFinishKey), so it has a key of its own.
     */
    fun isShowPremium() = getBoolean(isShowPremiumKey)

    fun setShowPremium(value: Boolean) = putBoolean(isShowPremiumKey, value)

    /**
     * This key is separate from isShowPremiumKey, so finishing the tutorial does not mark the
     * paywall as shown, and the reverse holds too.
     */
    private val tutorialFinishKey = "tutorialFinishKey"
    var isTutorialFinish: Boolean
        get() = getBoolean(tutorialFinishKey)
        set(value) {
            putBoolean(tutorialFinishKey, value)
        }

    private val isAddFirstToDishesEntitiesKey = "isAddFirstToDishesEntitiesKey"
    var isAddFirstToDishesEntities: Boolean
        get() = getBoolean(isAddFirstToDishesEntitiesKey)
        set(value) {
            putBoolean(isAddFirstToDishesEntitiesKey, value)
        }

    private val tutorialBottomMenuFrameLayoutFinishIntentKey = "tutorialBottomMenuFrameLayoutFinishIntentKey"
    fun isTutorialBottomMenuFrameLayoutFinish() =
        getBoolean(tutorialBottomMenuFrameLayoutFinishIntentKey)

    fun setTutorialBottomMenuFrameLayoutFinish(value: Boolean) =
        putBoolean(tutorialBottomMenuFrameLayoutFinishIntentKey, value)
}
