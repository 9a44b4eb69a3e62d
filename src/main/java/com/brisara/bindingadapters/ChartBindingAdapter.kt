/*
 * Binding adapters that push chart data and period info from LiveData into the chart views, plus a
 * Gson helper that parses a JSON list of CalorieData.
 */
package com.brisara.bindingadapters

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import app.calorie.data.CalorieData
import app.calorie.data.CalorieDataInfo
import com.brisara.ui.views.ChartCustomView
import com.brisara.ui.views.ChatInfoView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@BindingAdapter("chartCustomView")
fun chartCustomViewBindingAdapter(chartCustomView: ChartCustomView, calorieDatesChart: LiveData<List<CalorieData>>) {
    val value = calorieDatesChart.value
    // A null or empty list leaves the chart's previous data in place.
    if (!value.isNullOrEmpty())
        chartCustomView.calorieDates = value
}

@BindingAdapter("chartChatInfo")
fun chartChatInfoBindingAdapter(chatInfoView: ChatInfoView, weekAndMonthSublist: LiveData<CalorieDataInfo>) {
    val value = weekAndMonthSublist.value ?: return
    chatInfoView.render(value.calorieData, value.period == 2)
}

fun stringToCalorieData(value: String): List<CalorieData> {
    // The TypeToken keeps the generic element type that erasure would drop.
    val type = object : TypeToken<List<CalorieData>>() {}.type
    return Gson().fromJson(value, type)
}
