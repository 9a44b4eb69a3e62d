package com.brisara.ui.screens.home

import androidx.lifecycle.LiveData
import app.attrs.SettingsScreenFactory
import app.calorie.storage.cache.toCalorieDataRow
import app.calorie.data.CalorieDataHolder
import app.calorie.data.CalorieUIData
import app.calorie.data.MealPeriod2
import app.torvaro.HomeIntent
import c.q.u
import com.brisara.common.BaseViewModel
import core.ui.app.mvi.model.UiIntent
import core.ui.app.mvi.model.ViewState
import core.ui.app.util.ext.toServerText
import java.util.Calendar

class HomeViewModel : BaseViewModel() {

    private var selectedData: CalorieUIData? = null

    private val mutableMealItems = u<List<MealPeriod2>>()
    val mealItems: u<List<MealPeriod2>> = mutableMealItems

    val currentTimePage: LiveData<String> = sharedViewModel.message

    private val mutableNeedsRefresh = u<Boolean>()
    val needsRefresh: LiveData<Boolean> = mutableNeedsRefresh

    private val mutablePortions = u<List<CalorieDataHolder>>()
    val portions: LiveData<List<CalorieDataHolder>> = mutablePortions

    private val mutableSelectedTab = u<Int>()
    val selectedTab: LiveData<Int> = mutableSelectedTab

    private val mutableSummaryIndex = u<Int>()
    val summaryIndex: LiveData<Int> = mutableSummaryIndex

    private val mutableCurrentData = u<CalorieUIData>()
    val currentData: LiveData<CalorieUIData> = mutableCurrentData

    init {
        // With no stored page date, today's date in server text form is used, so the first load
        // always has a date.
        val serverDate = sharedViewModel.currentTimeServerPage.e()
            ?: Calendar.getInstance().time.toServerText()

        runAsync({
            loadDataForPage(serverDate)
        }, { data ->
            data?.let {
                selectedData = it
                applyData(it)
            }
        })
    }

    override var viewStates: List<LiveData<ViewState>> = emptyList()

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is HomeIntent.TutorialStartIntent -> {
                // Replays the data captured at start-up, not a date later picked from the top bar,
                // because that path never updates selectedData.
                selectedData?.let {
                    applyData(it)
                }
            }
            is HomeIntent.TopBarTextIntent -> {
                val dataServer = appIntent.dataServer
                sharedViewModel.currentTimeServerPage.n(appIntent.dataServer)
                runAsync({
                    loadDataForPage(
                        dataServer
                    )
                }, { data ->
                    data?.let {
                        // Rebuilds the same state as applyData for the newly chosen date, so tab
                        // and summary index reset to 0.
                        val defaultData = it.defaultCalorieData
                        mutableCurrentData.n(
                            CalorieUIData(
                                defaultData,
                                it.calorieDates
                            )
                        )
                        // Both holders wrap the same day's data, and only their positions 0 and 1
                        // tell them apart in onPortionSelected.
                        mutablePortions.n(
                            listOf(
                                CalorieDataHolder(0, defaultData),
                                CalorieDataHolder(1, defaultData)
                            )
                        )
                        mutableMealItems.n(defaultData.periodOfTheDays.toMutableList())
                        mutableSelectedTab.n(0)
                        mutableSummaryIndex.n(0)
                    }
                })
            }

            is HomeIntent.CurrentItemIntent -> {
                mutableSummaryIndex.n(appIntent.item)
            }
        }
    }

    private fun applyData(calorieUIData: CalorieUIData) {
        mutablePortions.n(
            listOf(
                CalorieDataHolder(0, calorieUIData.defaultCalorieData),
                CalorieDataHolder(1, calorieUIData.defaultCalorieData)
            )
        )
        mutableCurrentData.n(calorieUIData)
        mutableMealItems.n(calorieUIData.defaultCalorieData.periodOfTheDays.toMutableList())
        mutableSelectedTab.n(0)
        mutableSummaryIndex.n(0)
    }

    private fun loadDataForPage(dataServer: String): CalorieUIData {
        val selectedItemsEntities = repository.getCalorieEntriesForDate(dataServer)
        val selectedItems = selectedItemsEntities.map { it.toCalorieDataRow() }
        var calorieData = repository.createDiaryDay(dataServer)
        val differenceMeals = mutableListOf<MealPeriod2>()

        // A stored entry for the date wins; it only gets the default meal periods it lacks
        if (selectedItems.isNotEmpty()) {
            // Only the first stored entry for the date is used; any others are ignored.
            val firstItem = selectedItems[0]
            differenceMeals.addAll(firstItem.periodOfTheDays)

            // Appends each default period whose idMeal is missing from the stored ones. For
            // example, stored meals 1 and 3 plus default meals 1, 2 and 3 add meal 2.
            for (day in calorieData.periodOfTheDays) {
                var differenceSet = true

                for (meal in differenceMeals) {
                    if (differenceSet) {
                        if (meal.meal.idMeal == day.meal.idMeal) {
                            differenceSet = false
                        }
                    }
                }
                if (differenceSet) {
                    firstItem.periodOfTheDays.add(day)
                }
            }
            calorieData = firstItem
        }
        // Appended periods land at the end, so sorting by meal position restores display order.
        calorieData.periodOfTheDays =
            calorieData.periodOfTheDays.sortedWith(ItemComparator()).toMutableList()

        // Dates come from every stored entry, not just the loaded day.
        val selectedItemsDates = repository.getCalorieEntries().map { it.toCalorieDataRow() }

        return CalorieUIData(calorieData, selectedItemsDates)
    }

    fun updateNeedsRefresh() {
        // Null counts as false, so the first call yields true and each later call flips the value.
        mutableNeedsRefresh.n(mutableNeedsRefresh.e() != true)
    }

    fun dispatchEvent() {
        navigator().navigateTo(SettingsScreenFactory())
    }

    fun onPortionSelected(calorieDataHolder: CalorieDataHolder) {
        // Holder 0 selects tab 1 and any other position selects tab 0, so tab and summary index
        // always match.
        val index = if (calorieDataHolder.pos == 0) 1 else 0
        mutableSelectedTab.n(index)
        mutableSummaryIndex.n(index)
    }

    override fun startSomething() {
        super.startSomething()
        runAsync({
            val number = repository.getFavoriteDishes()
            // The dialog shows only with exactly one favourite dish and not on first launch; the
            // metric flag is set only in that case.
            number.size == 1 && repository.isFirstLaunch.not()
        }, {
            sharedViewModel.dialogVisible().n(it == true)
            if (it == true) {
                repository.setMetric(true)
            }
        })
    }

    private class ItemComparator : Comparator<MealPeriod2> {
        override fun compare(p0: MealPeriod2, p1: MealPeriod2): Int {
            return compareValues(p0.meal.position, p1.meal.position)
        }
    }
}
