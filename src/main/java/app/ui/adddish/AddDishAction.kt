/*
 * Intents from the add-dish screen: a selected item's text, and bottom-menu visibility and
 * background.
 */
package app.ui.adddish

import app.core.mvi.UiIntent

sealed class AddDishAction : UiIntent {
    data class SelectedItemText(
        val selectedItemText: String
    ) : AddDishAction()

    data class RBottomMenu(
        val visibility: Int?,
        val bg: Int?
    ) : AddDishAction()
}
