package com.brisara.ui.screens.myproduct.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.DishScreenFactory
import app.attrs.ParcelableScreenFactory
import app.calorie.data.cache.toDish
import app.calorie.data.Dish
import com.brisara.common.BaseViewModel
import lib.android.base.mvi.model.UiIntent
import lib.android.base.mvi.model.ViewState

class ListMyProductViewModel : BaseViewModel() {

    private val mutableDishes = MutableLiveData<List<Dish>>()
    val dishes: LiveData<List<Dish>> get() = mutableDishes

    override var sources: List<LiveData<ViewState>> = emptyList()

    /**
     * Dishes load once when the view model is created. Call loadDishes again to refresh them.
     */
    init {
        loadDishes()
    }

    override fun onIntent(appIntent: UiIntent) {
    }

    fun loadDishes() {
        prepareActionAsync(
            action = {
                repository.getRecentDishes().map { it.toDish() }
            },
            onUpdate = { list ->
                if (list != null) {
                    // A null result leaves the previous list in place instead of clearing it.
                    mutableDishes.value = list
                }
            }
        )
    }

    fun navigateToAdd() {
        navigator().navigate(DishScreenFactory())
    }

    fun navigateBack() {
        navigator().goBack()
    }

    fun openDish(item: Dish) {
        // The chosen dish is handed to the next screen through ParcelableScreenFactory.
        navigator().navigate(ParcelableScreenFactory(item))
    }
}
