package app.core.mvi

/**
 * An alert the SDK's shared view model posts to the screens; visible says whether it shows.
 */
data class AlertState(val visible: Boolean?)
