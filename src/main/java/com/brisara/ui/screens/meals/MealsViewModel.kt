/*
 * Lists the stored meals, leaving out the selected one, and sums their proportion percentages;
 * saving is enabled only when that sum is exactly 100. loadMeals puts the listed meals into
 * sharedViewModel.selectedItems and sets hasChanges. saveMeals depends on both: it deletes the
 * selected meal and saves that list. It then rewrites every stored calorie entry so its periods
 * carry the new meal positions.
 */
package com.brisara.ui.screens.meals

import androidx.lifecycle.LiveData
import app.attrs.EditProportionMealsScreenFactory
import app.attrs.AddMealsScreenFactory
import app.calorie.data.Meal
import app.calorie.data.PeriodOfTheDay
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class MealsViewModel : BaseViewModel() {

    /**
     * The meal left out of the list and totals, deleted by saveMeals and passed to the edit
     * screen.
     */
    private var selectedMeal: Meal? = null

    private val mutableMeals = MutableLiveData<List<Meal>>()
    val meals: LiveData<List<Meal>> = mutableMeals
    override fun getStateSources(): List<LiveData<ViewState>> = emptyList()

    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount

    /**
     * Starts false, so saveMeals does nothing until a load finds a total of exactly 100.
     */
    private val mutableHasChanges = MutableLiveData<Boolean>(false)
    val hasChanges: LiveData<Boolean> = mutableHasChanges

    init {
        loadMeals()
    }

    override fun handleIntent(appIntent: UiIntent) {
    }

    fun navigateToAddMeal() {
        router.navigateTo(
            AddMealsScreenFactory()
        )
    }

    fun goBack() {
        router.exit()
    }

    fun setSelectedMeal(meal: Meal) {
        selectedMeal = meal
        // Reloading recomputes the list and total without the newly selected meal.
        loadMeals()
    }

    fun navigateToEditMeal() {
        // Passes -1L when no meal is selected.
        router.navigateTo(EditProportionMealsScreenFactory(selectedMeal?.idMeal ?: -1L))
    }

    fun saveMeals() {
        // Proceeds only if the last loadMeals summed to exactly 100.
        if (mutableHasChanges.value != true) return
        execute(
            call = {
                selectedMeal?.let { repository.deleteMeal(it.idMeal) }
                val meals = sharedViewModel.selectedItems
                repository.saveMeals(meals)
                // Copy the new meal positions into every stored entry
                val entries = repository.calorieEntries.map { entry ->
                    val remainPeriods = mutableListOf<PeriodOfTheDay>()
                    // Each item here is a meal period of the entry, despite the loop name.
                    for (month in entry.periodOfTheDays) {
                        // A period whose meal is no longer listed (the deleted meal) is dropped.
                        val foundMata = meals.firstOrNull { it.idMeal == month.meal.idMeal } ?: continue
                        month.meal.position = foundMata.position
                        remainPeriods.add(month)
                    }
                    // Positions are changed in place; the entry keeps the remaining periods.
                    entry.copy(periodOfTheDays = remainPeriods)
                }
                repository.clearDays()
                repository.addCalorieData(entries)
                true
            },
            onResult = {
                sharedViewModel.inProgress.value = true
                router.exit()
            }
        )
    }

    fun loadMeals() {
        execute(
            call = { repository.meals },
            onResult = { meals ->
                if (meals != null) {
                    val list = meals.toMutableList()
                    selectedMeal?.let { meal ->
                        list.removeAll { it.idMeal == meal.idMeal }
                    }
                    // Example: stored meals at 40, 35, 25 and 10 percent with the 10 percent meal
                    // selected give 100, so saving is enabled.
                    var totalPercent = 0
                    list.forEach {
                        totalPercent += it.proportionPercent
                    }
                    mutableCount.value = totalPercent
                    // The listed meals are what saveMeals stores, until a drag replaces them.
                    sharedViewModel.selectedItems = list
                    // Any total other than exactly 100, such as 99 or 110, disables saving.
                    mutableHasChanges.value = totalPercent == 100
                    mutableMeals.value = list
                }
            }
        )
    }
}
