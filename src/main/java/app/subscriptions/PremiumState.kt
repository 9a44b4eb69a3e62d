package app.subscriptions

import app.core.arch.data.model.PayWallResource
import app.core.arch.mvi.ViewState

/**
 * handleEvent passes payWallRes to the subscription view.
 */
sealed class PremiumState: ViewState {
    data class PayWallResState(val payWallRes: PayWallResource): PremiumState()
}
