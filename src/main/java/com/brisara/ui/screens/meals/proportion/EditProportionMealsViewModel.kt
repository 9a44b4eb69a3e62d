package com.brisara.ui.screens.meals.proportion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brisara.common.BaseViewModel

import app.core.mvi.UiIntent
import app.core.mvi.ViewState

import app.calorie.data.Meal

/**
 * Edits the percentage share of each meal. The list is valid only when the shares add up to
 * exactly 100.
 */
class EditProportionMealsViewModel : BaseViewModel() {

    private val mutableMeals = MutableLiveData<List<Meal>>()
    val meals: LiveData<List<Meal>> = mutableMeals

    private val mutableTotal = MutableLiveData<Int>()
    val total: LiveData<Int> = mutableTotal

    private val mutableValid = MutableLiveData(false)
    val valid: LiveData<Boolean> = mutableValid

    /** Set by the fragment once the view model exists, so the meals are filtered again here. */
    var selectedMealId: Long = -1L
        set(value) {
            field = value
            editedMeals = loadedMeals.filterNot { meal -> meal.idMeal == value }
            updateTotals()
        }

    private var loadedMeals: List<Meal> = listOf()

    private var editedMeals: List<Meal> = listOf()

    override fun getStateSources(): List<LiveData<ViewState>> = listOf()

    init {
        execute({
            repository.meals
        }) {
            it?.let {
                // The meal whose id equals selectedMealId is left out of the edited list and the
                // total.
                loadedMeals = it
                editedMeals = it.filterNot { meal -> meal.idMeal == selectedMealId }
                updateTotals()
            }
        }
    }

    override fun handleIntent(appIntent: UiIntent) {

    }

    fun updateMeal(meal: Meal) {
        editedMeals = editedMeals.map { if (it.idMeal == meal.idMeal) meal else it }
        updateTotals()
    }

    override fun navigateBack() {
        router.exit()
    }

    fun saveProportions() {
        // Nothing is saved unless the total is exactly 100.
        if (valid.value != true) return
        execute({
            repository.saveMeals(editedMeals)
            val entities = repository.calorieEntries
            val deitItems = entities.map { calorieDataEntity ->
                calorieDataEntity.periodOfTheDays.map {
                    val edited = editedMeals.firstOrNull { stateMeal ->
                        stateMeal.idMeal == it.meal.idMeal
                    }
                    it.meal.apply {
                        // Each meal inside the stored calorie entries takes the position and share
                        // of the edited meal with the same id; the excluded meal keeps its own.
                        position = edited?.position ?: position
                        proportionPercent = edited?.proportionPercent ?: proportionPercent
                    }
                    // The stored day's recommended calories follow the new share.
                    if (edited != null) it.recommendedCalories = repository.getMealCalories(edited)
                    it
                }
                calorieDataEntity
            }
            // Existing dishes are cleared first, and then the entries are re-added with their
            // updated meal positions.
            repository.apply {
                clearDays()
                addCalorieData(deitItems)
            }
            true
        }) {
            sharedViewModel.apply {
                hasError.value = true
                inProgress.value = true
            }
            navigateBack()
        }
    }

    private fun updateTotals() {
        mutableMeals.value = editedMeals
        var sumTotal = 0
        editedMeals.forEach {
            sumTotal += it.proportionPercent
        }
        mutableTotal.value = sumTotal
        // For example, 30 + 30 + 40 = 100 is valid, while 30 + 30 = 60 or 110 is not.
        mutableValid.value = (100 - sumTotal) == 0
    }
}
