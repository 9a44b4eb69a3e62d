/*
 * Data-binding helpers for the weight and height editor, where each view's tag picks its field:
 * "1" weight, "2" centimeters, "3" feet and "4" inches. prepareEditTextBindingAdapter fills the
 * field from LiveData and then passes each edit to SettingsWeightHeightViewModel.updateValue with
 * the same tag, so the tags must agree on both sides. Centimeter views show only when the
 * measurement value is 0, and the imperial layout only when it is not. toImperialPair splits a
 * height into feet and inches strings.
 */
package com.brisara.bindingadapters

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import app.ui.ext.prepareEditTextSearch
import app.ui.ext.setVisibleElseHideDefault
import app.ui.ext.trimTrailingZeros
import com.brisara.R
import com.brisara.onboard.three.settingsweightheight.SettingsWeightHeightViewModel
import java.math.BigDecimal
import java.math.RoundingMode

@SuppressLint("")
fun prepareEditTextBindingAdapter(
    editText: AppCompatEditText,
    viewModel: SettingsWeightHeightViewModel,
    weightKg: LiveData<Float>,
    heightCentimeters: LiveData<Float>,
    systemMeasurement: LiveData<Int>
) {
    // The tag is compared as a string, so an integer tag 1 and a string tag "1" both match. A null
    // tag becomes "null" and fills nothing.
    val tag = editText.tag.toString()
    val height = heightCentimeters.value
    when (tag) {
        "1" -> {
            val clear = weightKg.value.toString().trimTrailingZeros()
            editText.setText(if (clear != "") clear else "")
        }
        "2" -> {
            editText.setVisibleElseHideDefault(systemMeasurement.value == 0)

            if (systemMeasurement.value == 0) {
                // Height is truncated to whole centimeters, and a null height shows 0.
                val text = (height ?: 0f).toInt().toString().trimTrailingZeros()
                editText.setText(if (text != "") text else "")
            }
        }
        "3" -> editText.setText(height?.toImperialPair()?.first ?: "")
        "4" -> editText.setText(height?.toImperialPair()?.second ?: "")
    }
    // The feet and inches fields above are filled from toImperialPair in either system, and stay
    // empty when the height is null.
    editText.prepareEditTextSearch { text ->
        when ((text.endsWith(".0") || text.endsWith(".00"))) {
            // Text ending in .0 or .00 is rewritten with the trimmed text and is not sent to the
            // view model on this pass.
            true -> editText.setText(text.trimTrailingZeros())
            else -> {
                // Any other text goes to the view model under this view's tag.
                viewModel.updateValue(
                   tag,
                    text
                )
            }
        }
        // The cursor moves to the end after either branch, so rewriting the text does not leave it
        // mid-number.
        editText.setSelection(editText.text.toString().length)
    }
}

fun settingsSystemMeasurementSMBindingAdapter(
    textView: TextView,
    systemMeasurement: LiveData<Int>
) {
    // Tag "1" labels weight as kg or lb. Tag "2" shows the centimeter label only for metric and
    // hides it otherwise.
    when (textView.tag.toString()) {
        "1" -> textView.text = when (systemMeasurement.value == 0) {
            true -> textView.context.getString(R.string.kg)
            else -> textView.context.getString(R.string.lb)
        }
        "2" -> {
            textView.setVisibleElseHideDefault(systemMeasurement.value == 0)
            if (systemMeasurement.value == 0) {
                textView.text = textView.context.getString(R.string.centimeter)
            }
        }
    }
}

fun systemMeasurementLinearLayoutBindingAdapter(
    linearLayout: LinearLayout,
    systemMeasurement: LiveData<Int>
) {
    // The layout is visible for every value but 0, including null, which is the opposite of the
    // tag "2" fields.
    linearLayout.setVisibleElseHideDefault(systemMeasurement.value != 0)
}


// Whole part is taken as feet, the fractional part is converted to rounded inches
fun Float.toImperialPair(): Pair<String, String> {
    // Uses the same conversion as toImperialString but keeps the parts separate. 5.5 gives ("5",
    // "6"), and 5.95 gives 11.4 inches, which rounds to ("5", "11").
    val value = this
    val feet = value.toInt()
    val inches = BigDecimal((((value - feet) * 30.48F) / 2.54F).toString()).setScale(
        0,
        RoundingMode.HALF_UP
    ).toInt()
    return Pair("$feet", "$inches")
}
