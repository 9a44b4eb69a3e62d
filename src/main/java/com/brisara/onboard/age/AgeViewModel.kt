package com.brisara.onboard.age

import androidx.lifecycle.LiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import com.brisara.common.BaseViewModel

class AgeViewModel : BaseViewModel() {

    private var sources: List<LiveData<ViewState>> = emptyList()
    /**
     * Setting writes the shared title and the birth date (repository.setBirthDate); reading returns
     * it as repository.birthDate.
     */
    var ageValue: String
        get() = repository.birthDate
        set(value) {
            sharedViewModel.mutableTitle.value = value
            repository.setBirthDate(value)
        }

    override fun getStateSources() = sources

    /**
     * No intents are handled here.
     */
    override fun handleIntent(appIntent: UiIntent) {

    }
}
