package app.core.mvi

/** Marker for a state (or one-off event) that a view model hands to its view. */
interface ViewState
