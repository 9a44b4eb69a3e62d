/*
 * Screen state with one data-less event that asks for the dialog.
 */
package app.onboard.weight

import app.core.mvi.ViewState

sealed class WeightHeightState : ViewState {
	object ShowDialogState : WeightHeightState()
}
