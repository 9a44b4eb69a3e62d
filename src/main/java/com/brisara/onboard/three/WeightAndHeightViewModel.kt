package com.brisara.onboard.three

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.onboard.weight.WeightHeightState
import app.ui.MutableStateData
import com.brisara.common.BaseViewModel

class WeightAndHeightViewModel: BaseViewModel() {

    val state = MutableStateData<ViewState>()

    private val sources = listOf(
        state
    )

    /**
     * Sets state, the only entry returned by getSources, to the shared ShowDialogState instance.
     */
    fun resetState() {
        state.value =
            WeightHeightState.ShowDialogState.instance
    }

    override fun getSources(): List<LiveData<ViewState>> {
        return sources
    }

    override fun handleIntent(appIntent: UiIntent) {

    }
}
