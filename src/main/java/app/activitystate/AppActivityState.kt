/*
 * UI intent to preload data; uid and pay wall may both be null.
 */
package app.activitystate

import app.core.mvi.UiIntent

sealed class AppActivityState : UiIntent {
    data class PreloadDataIntent(val uid: String?, val payWall: String?) : AppActivityState()
}
