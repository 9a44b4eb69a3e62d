package com.brisara.ui.screens.favoriteies

import androidx.lifecycle.LiveData
import c.q.u
import app.dish.cache.EntityMappers
import app.calorie.data.Dish
import app.favorites.FavoritesIntent
import app.scanner.item.ScannerItemIntent
import com.brisara.common.BaseViewModel
import core.arch.mvi.presentation.model.UiIntent
import core.arch.mvi.presentation.model.ViewState

internal class FavoritesViewModel : BaseViewModel() {

    private val allFavorites = u<List<Dish>>()

    val favoritesDataLive: LiveData<List<Dish>> = allFavorites

    private val pinnedFavorites = u<List<Dish>>()

    val searchResultsLive: LiveData<List<Dish>> = pinnedFavorites

    private val recentFavorites = u<List<Dish>>()

    val recentFavoritesLive: LiveData<List<Dish>> = recentFavorites

    private val showLoading = u<Boolean>(true)

    val showLoadingLive: LiveData<Boolean> = showLoading

    private val showEmpty = u<Boolean>(false)

    val showEmptyLive: LiveData<Boolean> = showEmpty

    private val showHint = u<Boolean>(true)

    val showHintLive: LiveData<Boolean> = showHint

    private var sources: List<LiveData<ViewState>> = emptyList()

    override val pages: List<LiveData<ViewState>>
        get() = sources

    /**
     * Clearing the search reloads all three grouped lists instead of just emptying the results.
     */
    override fun handleIntent(appIntent: UiIntent) {
        if (appIntent is FavoritesIntent.ClearSearchIntent) {
            loadFavorites()
        } else if (appIntent is FavoritesIntent.CardStyleIntent) {
            showLoading.n(appIntent.cardStyle)
        } else if (appIntent is ScannerItemIntent.DishSearchIntent) {
            // Results replace only allFavorites. The pinned and recent lists keep their last
            // loaded values.
            debounceSearch(appIntent.path, 1000L, 2) { dishes ->
                showHint.n(appIntent.path.isEmpty())
                showEmpty.n(dishes.isEmpty())
                allFavorites.n(dishes)
            }
        }
    }

    /**
     * Kotlin runs initializers in text order, so this block must stay below the fields it uses.
     */
    init {
        loadFavorites()
    }

    fun loadFavorites() {
        execute(call = { repository.getDishesGroupedByMeal() }) { dishes ->
            dishes?.let {
                pinnedFavorites.n(it.first.map { entity -> EntityMappers.toDish(entity) })
                recentFavorites.n(it.second.map { entity -> EntityMappers.toDish(entity) })
                val allData = it.third.map { entity -> EntityMappers.toDish(entity) }
                // The empty flag depends on the third list alone, even when the pinned or recent
                // lists have items.
                showEmpty.n(allData.isEmpty())
                allFavorites.n(allData)
            }
        }
    }
}
