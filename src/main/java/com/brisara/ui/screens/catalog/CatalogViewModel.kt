package com.brisara.ui.screens.catalog

import androidx.lifecycle.LiveData
import c.q.u
import app.attrs.DishScreenFactory
import app.calorie.data.Dish
import app.ui.catalog.CardStyleAction
import app.ui.catalog.CatalogState
import app.scanner.item.ScannerItemIntent
import com.brisara.common.BaseViewModel
import core.arch.mvi.presentation.model.UiIntent
import core.arch.mvi.presentation.model.ViewState

internal class CatalogViewModel : BaseViewModel() {

    private val selectedFood = u<ViewState>()

    private val pendingFood = u<ViewState>()

    private val foodList = u<List<Dish>>()

    val foodListLive: LiveData<List<Dish>> = foodList

    private val showEmptyState = u<Boolean>(false)

    val showEmptyStateLive: LiveData<Boolean> = showEmptyState

    private val showLoading = u<Boolean>(false)

    val showLoadingLive: LiveData<Boolean> = showLoading

    private val showHint = u<Boolean>(true)

    val showHintLive: LiveData<Boolean> = showHint

    private var sources = listOf(selectedFood, pendingFood)

    override val pages: List<LiveData<ViewState>>
        get() = sources

    override fun handleIntent(appIntent: UiIntent) {
        if (appIntent is CardStyleAction.CardStyleIntent) {
            selectedFood.n(CatalogState.IsCardStyleState(appIntent.isCardStyle))
            showLoading.n(appIntent.isCardStyle)
        } else if (appIntent is ScannerItemIntent.DishSearchIntent) {
            // The search waits 1000 ms. Favorites runs the same search with 2 as the third
            // argument.
            debounceSearch(appIntent.path, 1000L, 1) { dishes ->
                showEmptyState.n(appIntent.path.isNotEmpty() && dishes.isEmpty())
                showHint.n(appIntent.path.isEmpty())
                foodList.n(dishes)
                // Set to true after every finished search, whatever the results.
                pendingFood.n(CatalogState.IsShowAdMobState(true))
            }
        }
    }

    fun onRetry() {
        navigator.navigate(DishScreenFactory())
    }
}
