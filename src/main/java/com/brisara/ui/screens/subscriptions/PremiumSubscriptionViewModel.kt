package com.brisara.ui.screens.subscriptions

import androidx.lifecycle.LiveData
import app.core.common.mvi.contract.UiIntent
import app.core.common.mvi.contract.ViewState
import app.core.common.mvi.model.paywall.PayWallResource
import app.core.common.ui.ext.logDebug
import c.q.u
import com.brisara.common.BaseViewModel
import app.subscriptions.PayWallConfig
import app.subscriptions.PremiumIntent
import app.subscriptions.PremiumState
import e.i.e.f_2

class PremiumSubscriptionViewModel : BaseViewModel() {
    private val uiState: u<ViewState> = u()

    /**
     * uiState is declared above this block because initializers and init blocks run in declaration
     * order, and loadSubscriptions writes to it.
     */
    init {
        loadSubscriptions()
    }

    private var liveDataList: List<LiveData<ViewState>> = listOf(uiState)

    override fun liveDataSources() = liveDataList

    override fun analyticsImpl(appIntent: UiIntent) {
        when (appIntent) {
            is PremiumIntent.CloseIntent     -> {
                nav().close()
            }
            else                             -> {}
        }
    }

    private fun loadSubscriptions() {
        f_2().i(PayWallConfig.getPayWallJson(), PayWallResource::class.java).let {
            // A null result from the request is dropped, so no state is emitted and the screen
            // keeps whatever it last showed.
            billing().launchRequest({ billing().fetchPayWallAsync() }, { payWallResource ->
                payWallResource?.let { resource ->
                    uiState.n(PremiumState.PayWallResState(resource))
                }
            }, ShowErrorHandler)
        }
    }

    private object ShowErrorHandler : (Throwable?) -> Unit {
        private fun showError(e: Throwable?) {
            // A null throwable or null message is logged as the text "null".
            logDebug(e?.message.toString())
        }

        override fun invoke(p1: Throwable?) = showError(p1)
    }

}
