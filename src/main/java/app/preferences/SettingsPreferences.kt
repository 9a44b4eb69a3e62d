package app.preferences

import android.content.Context
import app.core.AppPreferences

/**
 * Every property here reads and writes one stored value through the AppPreferences helpers, keyed
 * by the strings below.
 */
class SettingsPreferences constructor(context: Context) : AppPreferences(context) {

    /**
     * The string literals, not the property names, are the stored keys. Renaming a property keeps
     * its data, but editing a literal reads a different key.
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

    var gender: Int get() = pgetInt(genderKey); set(value) = putInt2(genderKey, value)

    fun setSystemDish(value: Int) = putInt2(systemDishKey, value)

    var measurementSystem: Int get() = pgetInt(systemMeasurementKey); set(value) = putInt2(systemMeasurementKey, value)

    var weightKg: Float get() = pgetFloat(weightKgKey); set(value) = putFloat2(weightKgKey, value)

    var heightCentimeters: Float get() = pgetFloat(heightCentimetersKey); set(value) = putFloat2(heightCentimetersKey, value)

    var planString: Int get() = pgetInt(planStringKey); set(value) = putInt2(planStringKey, value)

    var planVariant: Int get() = pgetInt(this.planVariantKey); set(value) = putInt2(planVariantKey, value)

    /**
     * The getter never returns null: a null from pgetString becomes an empty string.
     */
    var birthDay: String get() = pgetString(birthDayKey) ?: ""; set(value) = putString2(birthDayKey, value)

    var activityLevel: Float get() = pgetFloat(activityKey); set(value) = putFloat2(activityKey, value)

    var isShowPremiumSubscriptionFragment: Boolean
        get() = pgetBoolean(isShowPremiumSubscriptionFragmentKey)
        set(value) {
            putBoolean2(isShowPremiumSubscriptionFragmentKey, value)
        }

    private val tutorialFinishKey = "tutorialFinishKey"
    var isTutorialFinish: Boolean
        get() = pgetBoolean(tutorialFinishKey)
        set(value) {
            putBoolean2(tutorialFinishKey, value)
        }

    private val isAddFirstToDishesEntitiesKey = "isAddFirstToDishesEntitiesKey"
    var isAddFirstToDishesEntities: Boolean
        get() = pgetBoolean(isAddFirstToDishesEntitiesKey)
        set(value) {
            putBoolean2(isAddFirstToDishesEntitiesKey, value)
        }

    private val tutorialBottomMenuFrameLayoutFinishIntentKey = "tutorialBottomMenuFrameLayoutFinishIntentKey"
    /**
     * This flag is exposed as a get/set function pair rather than a property. Both functions use
     * the same key.
     */
    fun isTutorialBottomMenuFrameLayoutFinish() =
        pgetBoolean(tutorialBottomMenuFrameLayoutFinishIntentKey)

    fun setTutorialBottomMenuFrameLayoutFinish(value: Boolean) =
        putBoolean2(tutorialBottomMenuFrameLayoutFinishIntentKey, value)
}
