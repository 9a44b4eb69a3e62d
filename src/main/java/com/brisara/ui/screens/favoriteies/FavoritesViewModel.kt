/*
 * Loads the favorites screen's lists on creation and on a clear-search intent.
 * repository.dishesGroupedByMeal yields a triple: its first list feeds searchResultsLive, its
 * second recentFavoritesLive, and its third favoritesDataLive together with the empty flag. A
 * search intent goes through scheduleSearch with 1000L and 2, and its results replace only
 * allFavorites, leaving the other two lists unchanged. showLoading starts true and changes only on
 * a card-style intent.
 */
package com.brisara.ui.screens.favoriteies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dish.cache.toAddedDishRow
import app.calorie.data.Dish
import app.favorites.FavoritesIntent
import app.scanner.item.ScannerItemIntent
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class FavoritesViewModel : BaseViewModel() {

    private val allFavorites = MutableLiveData<List<Dish>>()

    val favoritesDataLive: LiveData<List<Dish>> = allFavorites

    private val pinnedFavorites = MutableLiveData<List<Dish>>()

    val searchResultsLive: LiveData<List<Dish>> = pinnedFavorites

    private val recentFavorites = MutableLiveData<List<Dish>>()

    val recentFavoritesLive: LiveData<List<Dish>> = recentFavorites

    private val showLoading = MutableLiveData<Boolean>(true)

    val showLoadingLive: LiveData<Boolean> = showLoading

    private val showEmpty = MutableLiveData<Boolean>(false)

    val showEmptyLive: LiveData<Boolean> = showEmpty

    private val showHint = MutableLiveData<Boolean>(true)

    val showHintLive: LiveData<Boolean> = showHint

    private var sources: List<LiveData<ViewState>> = emptyList()

    override fun getStateSources(): List<LiveData<ViewState>> =
        sources

    override fun handleIntent(appIntent: UiIntent) {
        if (appIntent is FavoritesIntent.ClearSearchIntent) {
            loadFavorites()
        } else if (appIntent is FavoritesIntent.CardStyleIntent) {
            showLoading.value = appIntent.isCardStyle
        } else if (appIntent is ScannerItemIntent.DishSearchIntent) {
            scheduleSearch(appIntent.path, 1000L, 2) { dishes ->
                showHint.value = appIntent.path.isEmpty()
                // Unlike the catalog, the empty flag is set for an empty query too, whenever the
                // results are empty.
                showEmpty.value = dishes.isEmpty()
                allFavorites.value = dishes
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after every LiveData field
     * above exists.
     */
    init {
        loadFavorites()
    }

    fun loadFavorites() {
        execute(call = { repository.dishesGroupedByMeal }) { dishes ->
            dishes?.let {
                pinnedFavorites.value = it.first.map { entity -> entity.toAddedDishRow() }
                recentFavorites.value = it.second.map { entity -> entity.toAddedDishRow() }
                val allData = it.third.map { entity -> entity.toAddedDishRow() }
                showEmpty.value = allData.isEmpty()
                allFavorites.value = allData
            }
        }
    }
}
