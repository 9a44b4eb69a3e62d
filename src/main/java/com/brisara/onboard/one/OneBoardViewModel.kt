/*
 * Holds no state: getStateSources returns an empty list and handleIntent ignores every intent.
 */
package com.brisara.onboard.one

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import com.brisara.common.BaseViewModel

class OneBoardViewModel : BaseViewModel() {



    private var sources: List<LiveData<ViewState>> = emptyList()

    override fun handleIntent(appIntent: UiIntent) {

    }
    override fun getStateSources(): List<LiveData<ViewState>> {
      return sources
    }



}
