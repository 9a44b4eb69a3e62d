/*
 * Screen model whose only action, saveChanges, leaves the screen through router.exit; it ignores
 * intents and exposes no state sources.
 */
package com.brisara.ui.screens.setting.setterweightheight

import androidx.lifecycle.LiveData
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class SetterWeightHeightViewModel : BaseViewModel() {
    fun saveChanges() {
        router.exit()
    }

    override fun handleIntent(appIntent: UiIntent) {
    }

    override fun getStateSources(): List<LiveData<ViewState>> = emptyList()
}
