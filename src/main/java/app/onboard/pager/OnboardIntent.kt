/*
 * UI intent carrying the pager's current item index.
 */
package app.onboard.pager

import app.core.mvi.UiIntent

sealed class OnboardIntent : UiIntent {
    data class CurrentItemIntent(val item: Int) : OnboardIntent()
}
