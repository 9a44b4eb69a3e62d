/*
 * The single premium state carries the paywall resource shown by the subscription view.
 */
package app.subscriptions

import app.network.response.PayWallResource
import app.core.mvi.ViewState

sealed class PremiumState: ViewState {
    data class PayWallResState(val payWallRes: PayWallResource): PremiumState()
}
