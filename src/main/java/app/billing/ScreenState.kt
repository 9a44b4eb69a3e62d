/*
 * Models the states the billing screen's view can take: idle, a loaded paywall resource, a request
 * to show the root activity, or regular and introductory price data to display.
 */
package app.billing

import app.network.response.PayWallResource
import app.core.mvi.ViewState

sealed class ScreenState : ViewState {
    object IdleState : ScreenState()

    data class PayWallResState(val payWallRes: PayWallResource) : ScreenState()

    data class ShowRootActivityState(val intentModel: Boolean) : ScreenState()

    /**
     * Each period is split into a one-character unit and a value string, for both the regular and
     * the introductory offer.
     */
    data class BillingDataState(
        val oldCost: String,
        val oldNamePeriod: Char,
        val oldValuePeriod: String,
        val introductoryNamePeriod: Char,
        val introductoryValuePeriod: String,
        val introductoryCurrency: String,
        val introductoryCost: String
    ) : ScreenState()
}
