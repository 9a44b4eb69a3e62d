package com.brisara.ui.screens.setting.setterweightheight

import androidx.lifecycle.LiveData
import com.brisara.common.BaseViewModel
import core.android.base.presentation.model.UiIntent
import core.android.base.presentation.model.ViewState

class SetterWeightHeightViewModel : BaseViewModel() {
    /**
     * Only navigates back; nothing is saved here, because this view model holds no editable
     * values.
     */
    fun saveChanges() {
        navigator.goBack()
    }

    override fun handleAppIntent(appIntent: UiIntent) {
    }

    override val sources: List<LiveData<ViewState>> = emptyList()
}
