package app.onboard.gender

import app.core.state.ViewState

sealed class GenderState : ViewState {
	/**
	 * Data class, so two selections with the same value are equal.
	 */
	data class SelectGenderState(val selectGender: Int) : GenderState()
}
