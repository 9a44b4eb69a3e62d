/*
 * Premium screen intents; closing the screen is the only one.
 */
package app.subscriptions

import app.core.mvi.UiIntent

sealed class PremiumIntent : UiIntent {
    object CloseIntent : PremiumIntent()
}
