/*
 * Loads one day's calorie diary for a server-formatted date and publishes it to the home screen
 * through several LiveData streams. The init block and TopBarTextIntent both pass loadDataForPage
 * to execute. Their result callbacks fill the portions, meal items, current data, tab and summary
 * index. Only the init result is kept in selectedData, so TutorialStartIntent can publish it
 * again. loadDataForPage merges the stored entry for the date with a default diary day and sorts
 * the meal periods by position, and startSomething decides whether the evaluation dialog is shown.
 */
package com.brisara.ui.screens.home

import androidx.lifecycle.LiveData
import app.attrs.SettingsScreenFactory
import app.dish.cache.toCalorieDataRow
import app.calorie.data.CalorieDataHolder
import app.calorie.data.CalorieUIData
import app.calorie.data.PeriodOfTheDay
import app.torvaro.HomeIntent
import androidx.lifecycle.MutableLiveData
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import app.ui.ext.formatServerDate
import java.util.Calendar

class HomeViewModel : BaseViewModel() {

    /**
     * Assigned only in the init callback; TutorialStartIntent republishes it through applyData.
     */
    private var selectedData: CalorieUIData? = null

    private val mutableMealItems = MutableLiveData<List<PeriodOfTheDay>>()
    val mealItems: MutableLiveData<List<PeriodOfTheDay>> = mutableMealItems

    val currentTimePage: LiveData<String> = sharedViewModel.message

    private val mutableNeedsRefresh = MutableLiveData<Boolean>()
    val needsRefresh: LiveData<Boolean> = mutableNeedsRefresh

    /**
     * Holds two entries, at positions 0 and 1, both built from the same default data;
     * onPortionSelected reads pos to pick the tab.
     */
    private val mutablePortions = MutableLiveData<List<CalorieDataHolder>>()
    val portions: LiveData<List<CalorieDataHolder>> = mutablePortions

    private val mutableSelectedTab = MutableLiveData<Int>()
    val selectedTab: LiveData<Int> = mutableSelectedTab

    private val mutableSummaryIndex = MutableLiveData<Int>()
    val summaryIndex: LiveData<Int> = mutableSummaryIndex

    private val mutableCurrentData = MutableLiveData<CalorieUIData>()
    val currentData: LiveData<CalorieUIData> = mutableCurrentData

    init {
        // Uses the date already chosen in the shared view model if there is one, otherwise today's
        // date formatted for the server.
        val serverDate = sharedViewModel.currentTimeServerPage.value
            ?: Calendar.getInstance().time.formatServerDate()

        execute({
            loadDataForPage(serverDate)
        }, { data ->
            data?.let {
                selectedData = it
                applyData(it)
            }
        })
    }

    override fun getStateSources(): List<LiveData<ViewState>> = emptyList()

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is HomeIntent.TutorialStartIntent -> {
                selectedData?.let {
                    applyData(it)
                }
            }
            is HomeIntent.TopBarTextIntent -> {
                val dataServer = appIntent.dataServer
                // Storing the date in the shared view model makes a later HomeViewModel's init
                // start from this date, not from today.
                sharedViewModel.currentTimeServerPage.value = appIntent.dataServer
                execute({
                    loadDataForPage(
                        dataServer
                    )
                }, { data ->
                    data?.let {
                        // Publishes the same values applyData would, but selectedData keeps the
                        // init result.
                        val defaultData = it.defaultCalorieData
                        mutableCurrentData.value =
                            CalorieUIData(
                                defaultData,
                                it.calorieDates
                            )
                        mutablePortions.value =
                            listOf(
                                CalorieDataHolder(0, defaultData),
                                CalorieDataHolder(1, defaultData)
                            )
                        mutableMealItems.value = defaultData.periodOfTheDays.toMutableList()
                        mutableSelectedTab.value = 0
                        mutableSummaryIndex.value = 0
                    }
                })
            }

            is HomeIntent.CurrentItemIntent -> {
                // Changes only the summary index; the selected tab stays as it was.
                mutableSummaryIndex.value = appIntent.item
            }
        }
    }

    /**
     * Every call resets the tab and summary index to 0 and publishes the meal periods as a new
     * list rather than the data's own list object.
     */
    private fun applyData(calorieUIData: CalorieUIData) {
        mutablePortions.value =
            listOf(
                CalorieDataHolder(0, calorieUIData.defaultCalorieData),
                CalorieDataHolder(1, calorieUIData.defaultCalorieData)
            )
        mutableCurrentData.value = calorieUIData
        mutableMealItems.value = calorieUIData.defaultCalorieData.periodOfTheDays.toMutableList()
        mutableSelectedTab.value = 0
        mutableSummaryIndex.value = 0
    }

    /**
     * Reads the stored entries for the date, builds a default day with createDiaryDay and returns
     * the chosen day with rows from every entry in repository.calorieEntries.
     */
    private fun loadDataForPage(dataServer: String): CalorieUIData {
        val selectedItemsEntities = repository.getCalorieEntriesForDate(dataServer)
        val selectedItems = selectedItemsEntities.map { it.toCalorieDataRow() }
        var calorieData = repository.createDiaryDay(dataServer)
        val differenceMeals = mutableListOf<PeriodOfTheDay>()

        // A stored entry for the date wins; it only gets the default meal periods it lacks
        if (selectedItems.isNotEmpty()) {
            // Only the first stored entry for the date is used; any further ones are ignored.
            val firstItem = selectedItems[0]
            differenceMeals.addAll(firstItem.periodOfTheDays)

            // Each default period stays flagged until a stored period with the same idMeal is
            // found, and only periods still flagged are appended. Example: stored meal ids 1 and 3
            // with default ids 1, 2 and 3 give 1, 3, 2 before sorting.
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
        // Sorts ascending by meal position, so positions 2, 0, 1 become 0, 1, 2; sortedWith is
        // stable, so periods with equal positions keep their merged order.
        calorieData.periodOfTheDays =
            calorieData.periodOfTheDays.sortedWith(ItemComparator()).toMutableList()

        // These rows come from repository.calorieEntries without a date filter here.
        val selectedItemsDates = repository.calorieEntries.map { it.toCalorieDataRow() }

        return CalorieUIData(calorieData, selectedItemsDates)
    }

    fun updateNeedsRefresh() {
        // Null and false both become true and true becomes false, so every call flips the value.
        mutableNeedsRefresh.value = mutableNeedsRefresh.value != true
    }

    fun dispatchEvent() {
        router.navigateTo(SettingsScreenFactory())
    }

    fun onPortionSelected(calorieDataHolder: CalorieDataHolder) {
        // The tab is the opposite of the holder's pos: pos 0 selects 1, any other pos selects 0.
        val index = if (calorieDataHolder.pos == 0) 1 else 0
        mutableSelectedTab.value = index
        mutableSummaryIndex.value = index
    }

    override fun startSomething() {
        super.startSomething()
        execute({
            val number = repository.favoriteDishes
            // The dialog shows only with exactly one favourite dish and while the prompt has not
            // been shown; the shown flag is set only in that case.
            number.size == 1 && repository.isEvaluationShown.not()
        }, {
            // A null result also hides the dialog.
            sharedViewModel.dialogVisible.value = it == true
            if (it == true) {
                repository.setEvaluationShown(true)
            }
        })
    }

    private class ItemComparator : Comparator<PeriodOfTheDay> {
        override fun compare(p0: PeriodOfTheDay, p1: PeriodOfTheDay): Int {
            // compareValues gives a negative, zero or positive result, ordering by meal position
            // ascending.
            return compareValues(p0.meal.position, p1.meal.position)
        }
    }
}
