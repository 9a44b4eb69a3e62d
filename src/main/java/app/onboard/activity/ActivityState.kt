/*
 * View state carrying which activity row position should appear selected.
 */
package app.onboard.activity

import app.core.mvi.ViewState

sealed class ActivityState : ViewState {
    data class ActivityPosState(val pos: Int) : ActivityState()
}
