/*
 * Wraps the tapped activity row's index as a UI intent.
 */
package app.onboard.activity

import app.core.mvi.UiIntent

sealed class ActivityIntent : UiIntent {
    data class SelectedPositionIntent(val pos: Int) : ActivityIntent()
}
