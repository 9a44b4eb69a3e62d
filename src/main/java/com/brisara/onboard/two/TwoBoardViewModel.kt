/*
 * Reads the stored gender into a selected index and a SelectGender state that the fragment reacts
 * to. On each new selection it writes the value back to the repository and enables saving only for
 * a nonzero index.
 */
package com.brisara.onboard.two

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.onboard.gender.GenderState
import com.brisara.common.BaseViewModel

class TwoBoardViewModel: BaseViewModel() {

    override fun getStateSources(): List<LiveData<ViewState>> {
        return sources
    }

    override fun handleIntent(appIntent: UiIntent) {
    }

    val stateLiveData = MutableLiveData<ViewState>()

    val selectedIndex = MutableLiveData(0)

    /**
     * A null stored gender is treated as 0, so the initial state is still emitted.
     */
    init {
        execute(
            call = { repository.gender },
            onResult = {
                selectedIndex.value = it ?: 0
                stateLiveData.value = GenderState.SelectGender(it ?: 0)
            }
        )
    }

    private val sources = listOf(
        stateLiveData
    )

    private val selectedIndexLiveData: LiveData<Int> = selectedIndex

    fun getSelectedGender(): LiveData<Int> {
        return selectedIndexLiveData
    }

    fun onGenderSelect(index: Int) {
        val selected = repository.gender
        // Selecting the gender that is already stored does nothing.
        if (selected == index) return
        selectedIndex.value = index
        repository.gender = index
        stateLiveData.value = GenderState.SelectGender(index)
        sharedViewModel.saveEnabled.value = index != 0
    }
}
