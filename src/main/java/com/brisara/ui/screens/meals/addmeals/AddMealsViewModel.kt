/*
 * Keeps the name typed for a new meal and decides whether it may be saved. At construction the
 * stored meals are loaded once into a cache. Each text intent replaces the name and recomputes
 * saveEnabled. saveMeal repeats the same checks and either posts a message id or saves one new
 * meal in the background, then sets sharedViewModel.hasError to true and exits the screen.
 */
package com.brisara.ui.screens.meals.addmeals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brisara.R
import com.brisara.common.BaseViewModel

import app.core.mvi.UiIntent
import app.core.mvi.ViewState

import app.calorie.data.Meal

import ui.meals.add.AddMealIntent

import java.util.Locale

class AddMealsViewModel : BaseViewModel() {

    private val mutableMeals = MutableLiveData<List<Meal>>()
    val meals: LiveData<List<Meal>> = mutableMeals

    private val mutableSaveEnabled = MutableLiveData(false)
    val saveEnabled: LiveData<Boolean> = mutableSaveEnabled

    /**
     * Filled only by the load in init; isNameDuplicate is its only reader.
     */
    private var cachedMeals: List<Meal> = listOf()

    private var mealName: String = ""

    override fun getStateSources(): List<LiveData<ViewState>> = listOf()

    init {
        // isNameDuplicate reads this list; until the load returns it is empty. A null result
        // becomes an empty list.
        execute({ repository.meals }) { cachedMeals = it ?: listOf() }
    }

    /**
     * Only the first character is upper-cased and the rest is kept, so "green salad" becomes
     * "Green salad"; an empty string is returned unchanged.
     */
    private fun capitalizeOf(string: String) =
        if (string.isEmpty()) string else string.substring(0, 1).uppercase(Locale.getDefault()) + string.substring(1)

    /**
     * Both sides are upper-cased with the default locale, so "lunch" matches a stored "Lunch".
     */
    private fun isNameDuplicate(): Boolean = cachedMeals.find {
        it.name.uppercase(Locale.getDefault()) == mealName.uppercase(Locale.getDefault())
    } != null

    override fun handleIntent(appIntent: UiIntent) {
        if (appIntent is AddMealIntent.MealEditTextIntent) {
            mealName = appIntent.path
            // Enabled only for a non-empty name with no match in the cache; typing "LUNCH" while
            // "Lunch" is stored disables saving.
            mutableSaveEnabled.value = !isNameDuplicate() && mealName.isNotEmpty()
        }
    }

    override fun navigateBack() {
        router.exit()
    }

    fun saveMeal() {
        // The empty check runs before the duplicate check, so an empty name always shows the
        // empty-name message.
        when {
            mealName.isEmpty() -> messageId.value = R.string.empty_name_meal
            isNameDuplicate() -> messageId.value = R.string.name_not_unique
            else -> execute({
                // The stored meals are read again inside the background call, and the new meal's
                // position is one more than the last stored meal's position.
                repository.saveMeals(
                    listOf(
                        Meal(
                            System.currentTimeMillis(),
                            capitalizeOf(mealName),
                            true,
                            repository.meals.last().position + 1
                        )
                    )
                )
            }) {
                sharedViewModel.hasError.value = true
                navigateBack()
            }
        }
    }
}
