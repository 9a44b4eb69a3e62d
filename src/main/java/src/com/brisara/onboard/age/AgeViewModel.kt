package com.brisara.onboard.age

import androidx.lifecycle.LiveData
import arch.mvi.core.model.intent.UiIntent
import arch.mvi.core.model.intent.ViewState
import com.brisara.common.BaseViewModel

class AgeViewModel : BaseViewModel() {

    private var sources: List<LiveData<ViewState>> = emptyList()
    /**
     * Setting writes the shared title and repository.activityLevel; reading returns
     * repository.unitName.
     */
    var ageValue: String
        get() = repository.unitName
        set(value) {
            sharedViewModel.mutableTitle.value = value
            repository.activityLevel = value
        }

    override fun sourceList() = sources

    /**
     * No intents are handled here.
     */
    override fun handleIntent(appIntent: UiIntent) {

    }
}
