package com.brisara.onboard.age

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import com.brisara.common.BaseViewModel

class AgeViewModel : BaseViewModel() {

    private var sources: List<LiveData<ViewState>> = emptyList()
    /**
     * Setting writes the shared title and the birth date (repository.setName); reading returns
     * it as repository.unitName.
     */
    var ageValue: String
        get() = repository.unitName
        set(value) {
            sharedViewModel.mutableTitle.value = value
            repository.setName(value)
        }

    override fun getStateSources() = sources

    /**
     * No intents are handled here.
     */
    override fun handleIntent(appIntent: UiIntent) {

    }
}
