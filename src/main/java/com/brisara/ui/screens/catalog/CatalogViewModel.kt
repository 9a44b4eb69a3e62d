/*
 * Drives the catalog screen from two intents. A card-style intent pushes IsCardStyleState into
 * selectedFood and copies the same flag into showLoading. A search intent goes through
 * scheduleSearch with 1000L and 1; its block updates the empty-state flag, the hint flag and the
 * dish list, then posts an ad state to pendingFood. onRetry opens the add-dish screen.
 */
package com.brisara.ui.screens.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.AddDishScreenFactory
import app.calorie.data.Dish
import app.ui.catalog.CardStyleAction
import app.ui.catalog.CatalogState
import app.scanner.item.ScannerItemIntent
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class CatalogViewModel : BaseViewModel() {

    private val selectedFood = MutableLiveData<ViewState>()

    private val pendingFood = MutableLiveData<ViewState>()

    private val foodList = MutableLiveData<List<Dish>>()

    val dishList: LiveData<List<Dish>> = foodList

    private val showEmptyState = MutableLiveData<Boolean>(false)

    val showEmptyCatalog: LiveData<Boolean> = showEmptyState

    private val showLoading = MutableLiveData<Boolean>(false)

    val showLoadingLive: LiveData<Boolean> = showLoading

    private val showHint = MutableLiveData<Boolean>(true)

    val hasSearchText: LiveData<Boolean> = showHint

    /**
     * These two are the only state sources given to the base class; the other LiveData fields are
     * read directly.
     */
    private var sources = listOf(selectedFood, pendingFood)

    override fun getStateSources(): List<LiveData<ViewState>> =
        sources

    override fun handleIntent(appIntent: UiIntent) {
        if (appIntent is CardStyleAction.CardStyleIntent) {
            selectedFood.value = CatalogState.IsCardStyleState(appIntent.isCardStyle)
            showLoading.value = appIntent.isCardStyle
        } else if (appIntent is ScannerItemIntent.DishSearchIntent) {
            scheduleSearch(appIntent.path, 1000L, 1) { dishes ->
                showEmptyState.value = appIntent.path.isNotEmpty() && dishes.isEmpty()
                showHint.value = appIntent.path.isEmpty()
                foodList.value = dishes
                pendingFood.value = CatalogState.IsShowAdMobState(true)
            }
        }
    }

    fun onRetry() {
        router.navigateTo(AddDishScreenFactory())
    }
}
