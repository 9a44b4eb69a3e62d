package app.intentstate

import app.calorie.data.Meal
import app.core.mvi.ViewState

/**
 * ShowNothingTutorialState and OpenGalleryState are the only variants without a payload. The other variants are data
 * classes compared by their field values.
 */
sealed class TutorialState : ViewState {
    data class ShowItemTutorialState(val item: Int) : TutorialState()
    data class AddProductTopSheetBehaviorState(val value: List<Meal>) : TutorialState()
    data class AnimateSubMenuRootState(val value: Float) : TutorialState()
    data class ShowAddDishRootState(val value: Boolean) : TutorialState()
    object ShowNothingTutorialState : TutorialState()
    data class NamePrevState(val namePrev: String) : TutorialState()
    data class CloseTutorialBottomMenuState(val isFinished: Boolean) : TutorialState()
    object OpenGalleryState : TutorialState()
}
