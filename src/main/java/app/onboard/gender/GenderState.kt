/*
 * Single view state carrying the selected gender as an integer.
 */
package app.onboard.gender

import app.core.mvi.ViewState

sealed class GenderState : ViewState {
	data class SelectGender(val gender: Int) : GenderState()
}
