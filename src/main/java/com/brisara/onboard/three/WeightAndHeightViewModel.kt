/*
 * Holds a single view-state stream that it hands to the base class as its state sources, and lets
 * callers push WeightHeightState.ShowDialogState onto it; intents are ignored.
 */
package com.brisara.onboard.three

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.onboard.weight.WeightHeightState
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel

class WeightAndHeightViewModel: BaseViewModel() {

    val state = MutableLiveData<ViewState>()

    private val sources = listOf(
        state
    )

    fun resetState() {
        state.value =
            WeightHeightState.ShowDialogState
    }

    override fun getStateSources(): List<LiveData<ViewState>> {
        return sources
    }

    override fun handleIntent(appIntent: UiIntent) {

    }
}
