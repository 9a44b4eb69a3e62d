/*
 * Turns a captured photo into a dish recognition request and publishes the results through
 * sharedViewModel. A PhotoBitmapIntent first shows the bitmap through scanState, then encodes it
 * as Base64 PNG and passes a RecognizeRequest to lookupBarcode. lookupBarcode raises loadingState,
 * clears resultList and fills it with the mapped dishes when the async call returns, and
 * loadingState drops on both success and error. zoomState tracks the current item index on its
 * own, starting at 0.
 */
package com.brisara.ui.screens.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.diary.api.request.RecognizeRequest
import app.dish.cache.toDishEntity
import app.ui.scanner.ScannerIntent
import app.ui.scanner.ScannerState
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.ui.ext.toBase64Png
import com.brisara.data.models.Const.MEASUREMENT_IMPERIAL

class ScannerViewModel : BaseViewModel() {
    val zoomState = MutableLiveData<ViewState>(ScannerState.ScannerCurrentItemState(0))
    private val lookupState = MutableLiveData<ViewState>()
    val scanState = MutableLiveData<ViewState>()
    override fun getStateSources(): List<LiveData<ViewState>> = listOf(lookupState, zoomState, scanState)

    init {
        sharedViewModel.filteredItems.value = ArrayList()
    }

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is ScannerIntent.PhotoBitmapIntent -> {
                scanState.value = ScannerState.PhotoBitmapIntentState(appIntent.bitmap)
                // If encoding yields null, no request is sent, though the bitmap state above has
                // already been published.
                val bytes = appIntent.bitmap.toBase64Png() ?: return
                // The flag is true only for the imperial unit system (1).
                val request = RecognizeRequest(bytes, repository.getMeasurementSystem() == MEASUREMENT_IMPERIAL)
                lookupBarcode(request)
            }
            is ScannerIntent.ScannerCurrentItemIntent -> zoomState.value = ScannerState.ScannerCurrentItemState(appIntent.item)
        }
    }

    fun lookupBarcode(request: RecognizeRequest) {
        sharedViewModel.loadingState.value = true
        // Clearing first keeps results from an earlier photo from showing while the new one loads.
        sharedViewModel.resultList.value = listOf()
        // A null response or a null dishes list sets resultList to null rather than to an empty
        // list.
        prepareDeferredActionAsync(
            action = { repository.recognizeImage(request) },
            onUpdate = { recognize ->
                sharedViewModel.resultList.value = recognize?.dishes?.map { it.toDishEntity() }
                sharedViewModel.loadingState.value = false
            },
            onError = { sharedViewModel.loadingState.value = false }
        )
    }

    fun finishLookup() {
        if (!sharedViewModel.filteredItems.value.isNullOrEmpty()) sharedViewModel.emptyVisible.value = true
        lookupState.value = ScannerState.IdleState
    }

    override fun navigateBack() {
        router.exit()
    }
}
