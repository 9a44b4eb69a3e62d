package app.core.mvi

/** Marker for an intent (a user action) handed to a view model. */
interface UiIntent
