/*
 * Data-binding helpers for the settings screen that turn LiveData values into TextView text or
 * color. Most of them choose between metric and imperial strings by testing the measurement value
 * against 0, so null or any other value picks the imperial branch. The combined weight and height
 * line formats each half on its own and falls back to the settings_gender_none string for missing
 * values. Heights outside metric are formatted with toImperialString.
 */
package com.brisara.bindingadapters

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.ui.ext.trimTrailingZeros
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import com.brisara.R
import java.math.BigDecimal
import java.math.RoundingMode

fun activityCurrentPositionBindingAdapter(textView: TextView, activityCurrentPosition: LiveData<Int>) {
    // A null position reads the first entry of the activities array.
    textView.text =
        textView.context.resources.getStringArray(R.array.activities)[activityCurrentPosition.value ?: 0]
}

@SuppressLint("")
fun heightCentimetersTextViewTextViewBindingAdapter(
    textView: TextView,
    weightKg: LiveData<String>,
    heightCentimeters: LiveData<Float>,
    systemMeasurement: LiveData<Int>
) {
    // A null weight, or one that trims to nothing, ends up as settings_gender_none. Otherwise the
    // number is labeled as kg or lb.
    var weightFill = when (val weight = weightKg.value) {
        null -> ""
        else -> weight.trimTrailingZeros()
    }
    weightFill = when (weightFill == "") {
        true -> textView.context.getString(R.string.settings_gender_none)
        else -> {
            when (systemMeasurement.value == 0) {
                true -> textView.context.getString(R.string.weight_kg, weightFill)
                else -> textView.context.getString(R.string.weight_lb, weightFill)
            }
        }
    }
    val height = heightCentimeters.value
    val heightFill =
        when {
            // Zero and null heights both count as unset.
            height == 0f || height == null -> textView.context.getString(R.string.settings_gender_none)
            else -> {
                when (systemMeasurement.value == 0) {
                    true -> {
                        // Metric heights are truncated, not rounded, so 170.9 cm shows as 170.
                        val count = height.toInt().toString()
                        textView.context.getString(R.string.height_centimeters_value, count)
                    }
                    else -> height.toImperialString() ?: textView.context.getString(R.string.settings_gender_none)
                }
            }
        }
    // The two labeled halves are joined with a slash, weight first.
    textView.text = "$weightFill / $heightFill"
}

fun settingsMyDishesBindingAdapter(
    textView: TextView,
    myDishes: LiveData<Int>
) {
    textView.text = textView.context.getString(R.string.couny_my_dish, myDishes.value)
}

fun settingsPlanBindingAdapter(textView: TextView, settingsPlan: LiveData<Int>) {
    // Plan 1 is weight loss and plan 2 is weight gain; null or any other value shows
    // settings_gender_none.
    textView.text = when (settingsPlan.value) {
        1 -> textView.context.getString(R.string.weight_loose)
        2 -> textView.context.getString(R.string.weight_gain)
        else -> textView.context.getString(R.string.settings_gender_none)
    }
}

fun settingsSystemInfoBindingAdapter(textView: TextView, systemInfo: LiveData<Int>) {
    // Only 0 is metric; null falls through to the imperial text, as it does in the two adapters
    // below.
    textView.text = when (systemInfo.value == 0) {
        true -> textView.context.getString(R.string.metric_kg_sm)
        else -> textView.context.getString(R.string.imperial_lbs_ft)
    }
}

fun settingsSystemMeasurementKGBindingAdapter(
    textView: TextView,
    systemMeasurementKG: LiveData<Int>
) {
    textView.text = when (systemMeasurementKG.value == 0) {
        true -> textView.context.getString(R.string.kg)
        else -> textView.context.getString(R.string.lb)
    }
}

fun settingsSystemMeasurementValueBindingAdapter(
    textView: TextView,
    systemMeasurementValue: LiveData<Int>
) {
    textView.text = when (systemMeasurementValue.value == 0) {
        true -> textView.context.getString(R.string.system_metric_locale)
        else -> textView.context.getString(R.string.system_imperial_locale)
    }
}

fun settingsTextColorBindingAdapter(textView: TextView, settingsTextColor: LiveData<Int>) {
    // The value is a color resource id. When it is null, the current text color is kept.
    settingsTextColor.value?.let {
        textView.setTextColor(textView.context.getColorCompat(it))
    }
}

// Whole part is taken as feet, the fractional part is converted to rounded inches
fun Float.toImperialString(): String? {
    // The fraction of a foot times 30.48 over 2.54 gives inches. Passing it through toString into
    // BigDecimal rounds the decimal text half up. For 5.5, the fraction 0.5 gives about 6.0, so
    // feet is 5 and inches is 6.
    val feet = toInt()
    val inches = BigDecimal((((this - feet) * 30.48F) / 2.54F).toString()).setScale(
        0,
        RoundingMode.HALF_UP
    ).toInt()
    return ("$feet" + "") + "$inches" + ""
}
