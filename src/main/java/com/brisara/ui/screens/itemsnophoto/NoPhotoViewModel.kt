/*
 * Tracks the scanner's current item index as this screen's only view state source and clears the
 * shared filtered items when created. updateSaveState reacts to those shared items, and goBack
 * leaves through the router.
 */
package com.brisara.ui.screens.itemsnophoto

import androidx.lifecycle.LiveData
import app.ui.scanner.ScannerIntent
import app.ui.scanner.ScannerState
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class NoPhotoViewModel : BaseViewModel() {

    /**
     * Starts at index 0; each ScannerCurrentItemIntent replaces it with the item index the intent
     * carries.
     */
    private val photoState: MutableLiveData<ViewState>

    private var viewStates: List<LiveData<ViewState>>

    override fun getStateSources() = viewStates

    init {
        // Every new instance starts with an empty filtered list in the shared view model.
        sharedViewModel.filteredItems.value = mutableListOf()
        photoState = MutableLiveData<ViewState>(ScannerState.ScannerCurrentItemState(0))
        viewStates = listOf(photoState)
    }

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is ScannerIntent.ScannerCurrentItemIntent -> {
                photoState.value = ScannerState.ScannerCurrentItemState(appIntent.item)
            }
        }
    }

    fun updateSaveState() {
        // Null is treated as an empty list; emptyVisible is set only when at least one filtered
        // item exists, otherwise nothing changes.
        val items = sharedViewModel.filteredItems.value ?: mutableListOf()
        if (items.isEmpty()) return

        sharedViewModel.emptyVisible.value = true
    }

    fun onIndexChanged(index: Int) {
    }

    fun goBack() {
        router.exit()
    }
}
