/*
 * Shows the user's own dishes, loading them at construction and again whenever the search text is
 * cleared. Search intents are passed to scheduleSearch, whose callback sets the emptyQuery flag
 * and shows the sorted results. Every list that is shown, whether loaded or searched, goes through
 * sortProducts. sortProducts uses sharedViewModel.timestampEvent as the id of a dish to single
 * out; when that value is null, the list is only sorted by name.
 */
package com.brisara.ui.screens.myproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brisara.common.BaseViewModel

import app.core.mvi.UiIntent
import app.core.mvi.ViewState

import app.attrs.AddDishScreenFactory
import app.attrs.MyProductListScreenFactory

import app.calorie.data.Dish

import app.dish.cache.toAddedDishRow

import app.favorites.FavoritesIntent

import app.scanner.item.ScannerItemIntent

class MyProductViewModel : BaseViewModel() {

    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableProducts = MutableLiveData<List<Dish>>()
    val products: LiveData<List<Dish>> = mutableProducts

    override fun getStateSources(): List<LiveData<ViewState>> = listOf()

    private val mutableEmptyQuery = MutableLiveData(true)
    val emptyQuery: LiveData<Boolean> = mutableEmptyQuery

    init {
        loadProducts()
    }

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is FavoritesIntent.CardStyleIntent -> {
                mutableLoading.value = appIntent.isCardStyle
            }
            is ScannerItemIntent.DishSearchIntent -> {
                // The callback updates emptyQuery from the path of this intent, not from the
                // results it receives.
                scheduleSearch(appIntent.path, 1000L, 3) {
                    mutableEmptyQuery.value = appIntent.path.isEmpty()
                    mutableProducts.value = sortProducts(it)
                }
                // A cleared search shows all own dishes again.
                if (appIntent.path.isEmpty()) loadProducts()
            }
        }
    }

    /**
     * Example with the marked dish "Bread" among "Apple", "Bread" and "Cake": the others sort to
     * [Apple, Cake], Bread is inserted at index 0 to give [Bread, Apple, Cake], and reversing
     * gives [Cake, Apple, Bread]. The marked dish therefore ends up last and the rest appear in
     * descending name order.
     */
    private fun sortProducts(list: List<Dish>): List<Dish> {
        return sharedViewModel.timestampEvent.value?.let {
            // When the marked dish is not in the list (a search that does not match it), the
            // list is only sorted by name.
            val product = list.firstOrNull { dishRow -> dishRow.idDish == it }
                ?: return list.sortedBy { dishRow -> dishRow.nameDish }
            list.filter { dishRow -> dishRow.idDish != it }
                .sortedBy { dishRow -> dishRow.nameDish }
                .toMutableList().apply {
                    add(0, product)
                    reverse()
                }
                .map { dishRow ->
                    dishRow.apply { if (idDish == it) show = true }
                }
        } ?: list.sortedBy { dishRow -> dishRow.nameDish }
    }

    fun navigateToNext() {
        router.navigateTo(AddDishScreenFactory())
    }

    fun openSearch() {
        sharedViewModel.pendingIndex = 3
        router.navigateTo(MyProductListScreenFactory())
    }

    fun loadProducts() {
        execute({
            // Each own dish is converted with toAddedDishRow before sorting; a null result leaves
            // the products list as it was.
            repository.ownDishes.map {
                it.toAddedDishRow()
            }
        }) {
            it?.let { products ->
                mutableProducts.value = sortProducts(products)
            }
        }
    }
}
