/*
 * UI intents the screen can send: handle a given meal, load meals, step through or close the
 * tutorial and its menus, show or hide adding a dish, report a rewarded-ad result, open the
 * camera, gallery or scanner, and turn reminders or the dark theme on. Only MealIntent and
 * AdMobRewardedIntent carry data; the rest are singletons.
 */
package app.intentstate

import app.calorie.data.Meal
import app.core.mvi.UiIntent

sealed class IntentState : UiIntent {
    data class MealIntent(val meal: Meal) : IntentState()
    object LoadMealsIntent : IntentState()
    object ShowTutorialIntent : IntentState()
    object NamePrevIntent : IntentState()
    object ShowAddDishIntent : IntentState()
    object HideAddDishIntent : IntentState()
    object ShowSubMenuIntent : IntentState()
    object FinishTutorialIntent : IntentState()
    data class AdMobRewardedIntent(val result: Boolean) : IntentState()
    object CloseTutorialMenuIntent : IntentState()
    object TutorialFinishShownIntent : IntentState()
    object CameraIntent : IntentState()
    object GalleryIntent : IntentState()
    object OpenScannerIntent : IntentState()
    object RemindersOnIntent : IntentState()
    object DarkThemeOnIntent : IntentState()
}
