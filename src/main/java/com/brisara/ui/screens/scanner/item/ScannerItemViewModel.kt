/*
 * Keeps the dish list and selected position for a scanner item page. Recognition intents replace
 * the list only while position 0 is selected. Search intents pass the path to scheduleSearch with
 * 1000L and 1, and set the list from its callback. Selecting a position empties the list before
 * storing the new index.
 */
package com.brisara.ui.screens.scanner.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import app.attrs.AddDishScreenFactory
import app.calorie.data.Dish
import app.scanner.item.ScannerItemIntent
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class ScannerItemViewModel : BaseViewModel() {

    private val mutableItems = MutableLiveData<List<Dish>>()
    val items: LiveData<List<Dish>> = mutableItems

    private val mutablePosition = MutableLiveData(0)
    val position: LiveData<Int> = mutablePosition

    fun requestRefresh() = router.navigateTo(AddDishScreenFactory())
    fun selectPosition(position: Int) {
        // Emptying comes first, so observers never see the old dishes paired with the new
        // position.
        mutableItems.value = emptyList()
        mutablePosition.value = position
    }

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is ScannerItemIntent.RecognizeRegIntent -> {
                if (mutablePosition.value == 0) {
                    mutableItems.value = appIntent.dishes
                }
            }
            is ScannerItemIntent.DishSearchIntent -> {
                scheduleSearch(appIntent.path, 1000L, 1) { mutableItems.value = it }
            }
        }
    }

    override fun getStateSources() = emptyList<LiveData<ViewState>>()
}
