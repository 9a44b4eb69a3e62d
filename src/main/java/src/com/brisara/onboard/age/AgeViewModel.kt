package com.brisara.onboard.age

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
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

    override fun getStateSources() = sources

    /**
     * No intents are handled here.
     */
    override fun handleIntent(appIntent: UiIntent) {

    }
}
