/*
 * Activity view states: empty, root with an authorization flag, or offer carrying a uid and an
 * optional pay wall.
 */
package app.activitystate

import app.core.mvi.ViewState

sealed class ActivityState : ViewState {
    object EmptyActivityState : ActivityState()
    data class ShowRootActivityState(val isAuthorized: Boolean) : ActivityState()
    data class ShowOfferActivityState(val uid: String, val payWall: String?) : ActivityState()
}
