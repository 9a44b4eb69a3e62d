package com.brisara.onboard.one

import androidx.lifecycle.LiveData
import arch.mvi.core.model.intent.UiIntent
import arch.mvi.core.model.intent.ViewState
import com.brisara.common.BaseViewModel

class OneBoardViewModel : BaseViewModel() {



    /**
     * Empty, so this view model publishes no state and handles no intents.
     */
    private var sources: List<LiveData<ViewState>> = emptyList()

    override fun handleIntent(appIntent: UiIntent) {

    }
    override fun sourceList(): List<LiveData<ViewState>> {
      return sources
    }



}
