package com.brisara.ui.screens.itemsnophoto

import androidx.lifecycle.LiveData
import app.ui.scanner.ScannerIntent
import app.ui.scanner.ScannerState
import c.q.u
import com.brisara.common.BaseViewModel
import core.ui.app.mvi.model.UiIntent
import core.ui.app.mvi.model.ViewState

class NoPhotoViewModel : BaseViewModel() {

    private val photoState: u<ViewState>

    override var viewStates: List<LiveData<ViewState>>

    init {
        // Clears items left in the shared model so this screen starts empty.
        sharedViewModel.filteredItems.n(mutableListOf())
        // The scanner position starts at index 0 before any intent arrives.
        photoState = u<ViewState>(ScannerState.CurrentItemState(0))
        viewStates = listOf(photoState)
    }

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is ScannerIntent.CurrentItemIntent -> {
                photoState.n(ScannerState.CurrentItemState(appIntent.index))
            }
        }
    }

    fun updateSaveState() {
        val items = sharedViewModel.filteredItems.e() ?: mutableListOf()
        // With no items the empty flag is left as it was; this method only ever sets it to true.
        if (items.isEmpty()) return

        sharedViewModel.emptyVisible.n(true)
    }

    fun onIndexChanged(index: Int) {
    }

    fun goBack() {
        navigator().exit()
    }
}
