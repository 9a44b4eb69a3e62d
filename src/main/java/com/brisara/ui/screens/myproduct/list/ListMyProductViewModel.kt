/*
 * Shows the user's own dishes as a list and routes to the add and edit screens. Creating the view
 * model starts loadDishes through init. loadDishes maps repository.ownDishes with toAddedDishRow
 * inside execute and publishes the result on dishes, and it can be called again to refresh the
 * list.
 */
package com.brisara.ui.screens.myproduct.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.AddDishScreenFactory
import app.attrs.EditDishScreenFactory
import app.dish.cache.toAddedDishRow
import app.calorie.data.Dish
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class ListMyProductViewModel : BaseViewModel() {

    private val mutableDishes = MutableLiveData<List<Dish>>()
    val dishes: LiveData<List<Dish>> get() = mutableDishes

    override fun getStateSources(): List<LiveData<ViewState>> = emptyList()

    init {
        loadDishes()
    }

    override fun handleIntent(appIntent: UiIntent) {
    }

    fun loadDishes() {
        execute(
            call = {
                repository.ownDishes.map { it.toAddedDishRow() }
            },
            onResult = { list ->
                if (list != null) {
                    mutableDishes.value = list
                }
            }
        )
    }

    fun navigateToAdd() {
        router.navigateTo(AddDishScreenFactory())
    }

    override fun navigateBack() {
        router.exit()
    }

    fun openDish(item: Dish) {
        // The chosen dish is handed to the next screen through EditDishScreenFactory.
        router.navigateTo(EditDishScreenFactory(item))
    }
}
