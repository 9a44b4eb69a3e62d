package com.brisara.ui.screens.chart

import androidx.lifecycle.LiveData
import c.q.u
import app.attrs.SettingsScreenFactory
import app.dish.cache.EntityMappers
import app.calorie.data.CalorieData
import com.brisara.common.BaseViewModel
import core.arch.mvi.presentation.model.UiIntent
import core.arch.mvi.presentation.model.ViewState

internal class ChartViewModel : BaseViewModel() {

    private val chartData = u<List<CalorieData>>()

    val chartDataLive: LiveData<List<CalorieData>> = chartData

    private var sources: List<LiveData<ViewState>> = emptyList()

    override val pages: List<LiveData<ViewState>>
        get() = sources

    /**
     * Loaded once when the ViewModel is created. reload navigates away and does not fetch again.
     */
    init {
        execute(call = { repository.getCalorieEntries() }) { entries ->
            chartData.n(entries?.map { EntityMappers.toCalorieData(it) })
        }
    }

    override fun handleIntent(appIntent: UiIntent) {}

    fun reload() {
        navigator.navigate(SettingsScreenFactory())
    }
}
