/*
 * Holds the premium paywall screen's state in a single LiveData, which getStateSources hands to
 * the base class. On creation it publishes a paywall parsed from the bundled JSON, then asks
 * billing for one asynchronously and publishes the result only when it is non-null. A close intent
 * exits through the router.
 */
package com.brisara.ui.screens.subscriptions

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.network.response.PayWallResource
import app.ui.ext.logDebug
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import app.subscriptions.PayWallConfig
import app.subscriptions.PremiumIntent
import app.subscriptions.PremiumState
import com.google.gson.Gson

class PremiumSubscriptionViewModel : BaseViewModel() {
    private val uiState: MutableLiveData<ViewState> = MutableLiveData()

    /**
     * Runs after uiState is initialized, because Kotlin runs property initializers and init blocks
     * in declaration order. Moving this above uiState would make loadSubscriptions write to a
     * field that is still null.
     */
    init {
        loadSubscriptions()
    }

    private var liveDataList: List<LiveData<ViewState>> = listOf(uiState)

    override fun getStateSources() = liveDataList

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is PremiumIntent.CloseIntent     -> {
                router.exit()
            }
            else                             -> {}
        }
    }

    private fun loadSubscriptions() {
        Gson().fromJson(PayWallConfig.getPayWallJson(), PayWallResource::class.java).let {
            // The built-in paywall shows first; one from the billing server replaces it.
            uiState.value = PremiumState.PayWallResState(it)
            billing().launchRequest({ billing().fetchPayWallAsync() }, { payWallResource ->
                payWallResource?.let { resource ->
                    uiState.value = PremiumState.PayWallResState(resource)
                }
            }, ShowErrorHandler)
        }
    }

    /**
     * Error callback for the billing request. It only logs the message, so the paywall already on
     * screen stays in place.
     */
    private object ShowErrorHandler : (Throwable?) -> Unit {
        private fun showError(e: Throwable?) {
            logDebug(e?.message.toString())
        }

        override fun invoke(p1: Throwable?) = showError(p1)
    }

}
