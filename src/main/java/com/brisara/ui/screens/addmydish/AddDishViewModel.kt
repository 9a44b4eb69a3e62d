/*
 * Holds the fields of a dish the user enters by hand, tracks whether it may be saved, and on save
 * stores it and leaves the screen. updateField sends each text change to one field by index. Only
 * the name and the serving count re-evaluate saveEnabled. saveDish does nothing unless that flag
 * is true; otherwise it builds a Dish whose id is the current time, converts it to an entity and
 * hands it to repository.addDishes through execute. handleIntent only stores the error text or the
 * bottom-menu style.
 */
package com.brisara.ui.screens.addmydish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.diary.api.response.Serving
import app.dish.cache.toAddedDishesEntity
import app.calorie.data.Dish
import app.calorie.data.SelectionState
import app.ui.adddish.AddDishAction
import com.brisara.common.BaseViewModel
import com.brisara.data.models.Const
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class AddDishViewModel : BaseViewModel() {

    /**
     * Parsed from field 1. Zero, which unparsable text also gives, keeps save disabled, but a
     * negative count such as "-5" enables it.
     */
    private var servingCount = 0

    private var calories = 0

    private var protein = 0

    private var fat = 0

    /**
     * Reading this before handleIntent has received an RBottomMenu throws
     * UninitializedPropertyAccessException.
     */
    lateinit var styleRBottomMenu: AddDishAction.RBottomMenu

    val placeholder = "none"

    private var dishName = ""

    private val saveEnabled = MutableLiveData<Boolean>(false)

    val saveEnabledLive: LiveData<Boolean> = saveEnabled

    private val errorMessage = MutableLiveData<String>()

    val errorMessageLive: LiveData<String> = errorMessage

    private var sources: List<LiveData<ViewState>> = emptyList()

    override fun getStateSources(): List<LiveData<ViewState>> =
        sources

    /**
     * Empty text maps to 0, and so does any other text that is not a whole number in Int range
     * (a decimal, a lone minus sign or a very large number).
     */
    fun String.parseIntOrZero() = toIntOrNull() ?: 0

    /**
     * Index 0 is the name, 1 servings, 2 calories, 3 protein and 4 fat, and any other index is
     * ignored. Only 0 and 1 refresh the save flag, since only they feed it; typing "abc" at index
     * 1 sets servingCount to 0 and disables save.
     */
    fun updateField(text: String, indexChanged: Int) {
        when (indexChanged) {
            0 -> {
                dishName = text
                updateSaveEnabled()
            }

            1 -> {
                servingCount = text.parseIntOrZero()
                updateSaveEnabled()
            }

            2 -> calories = text.parseIntOrZero()
            3 -> protein = text.parseIntOrZero()
            4 -> fat = text.parseIntOrZero()
        }
    }

    override fun navigateBack() {
        router.exit()
    }

    fun saveDish() {
        // A null flag counts as disabled, like false.
        if (saveEnabledLive.value != true) return
        // One timestamp serves as both the dish id and the value sent to timestampEvent.
        val timestamp = System.currentTimeMillis()
        // Both servings are the same for every dish saved here, whatever the user entered.
        val servings = listOf(Serving("g", 0.01f, true), Serving("oz", 0.2835f, true))
        // countDish is always 1, while the entered serving count goes into value.
        val entity = (
            Dish(
                idDish = timestamp,
                nameDish = dishName,
                dishScanner = SelectionState.UN_SELECT,
                countDish = 1,
                authorOfTheAdd = Const.AUTHOR_OF_ADD_DISH_CLIENT,
                caloriesDish = calories,
                proteins = protein,
                fats = fat,
                value = servingCount,
                type = "mass",
                servings = servings
            )
        ).toAddedDishesEntity()
        // The call ends with true so that it yields a value. The trailing block publishes the same
        // timestamp used as the dish id through sharedViewModel and then navigates back.
        execute({ repository.addDishes(listOf(entity));true }) {
            sharedViewModel.hasError.value = true
            sharedViewModel.timestampEvent.value = timestamp
            navigateBack()
        }
    }

    /**
     * Intents of any other type are ignored.
     */
    override fun handleIntent(appIntent: UiIntent) {
        if (appIntent is AddDishAction.SelectedItemText) {
            errorMessage.value = appIntent.selectedItemText
        } else if (appIntent is AddDishAction.RBottomMenu) {
            styleRBottomMenu = appIntent
        }
    }

    /**
     * A name of "Soup" with servings "0" gives false, and with "2" gives true.
     */
    private fun updateSaveEnabled() {
        saveEnabled.value = dishName.isNotEmpty() && servingCount != 0
    }
}
