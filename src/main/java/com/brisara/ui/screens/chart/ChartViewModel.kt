/*
 * On creation it loads calorie entries from the repository through execute and maps each one to a
 * CalorieData row for chartDataLive. The screen handles no intents, and reload opens the settings
 * screen rather than fetching again.
 */
package com.brisara.ui.screens.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.SettingsScreenFactory
import app.dish.cache.toCalorieDataRow
import app.calorie.data.CalorieData
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class ChartViewModel : BaseViewModel() {

    private val chartData = MutableLiveData<List<CalorieData>>()

    val chartDataLive: LiveData<List<CalorieData>> = chartData

    private var sources: List<LiveData<ViewState>> = emptyList()

    override fun getStateSources(): List<LiveData<ViewState>> =
        sources

    init {
        // A null result sets chartData to null rather than an empty list.
        execute(call = { repository.calorieEntries }) { entries ->
            chartData.value = entries?.map { it.toCalorieDataRow() }
        }
    }

    override fun handleIntent(appIntent: UiIntent) {}

    fun reload() {
        router.navigateTo(SettingsScreenFactory())
    }
}
