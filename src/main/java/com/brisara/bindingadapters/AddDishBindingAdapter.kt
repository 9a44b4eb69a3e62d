/*
 * Binding adapters for the add-dish screen that pass edited field text to AddDishViewModel, format
 * the portion label, tint the save label and unmask a text field.
 */
package com.brisara.bindingadapters

import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import app.ui.ext.addTextChangedAction
import app.ui.ext.removeFocusOnKeyboardHide
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import com.brisara.R
import com.brisara.ui.screens.addmydish.AddDishViewModel

@BindingAdapter("viewModelAddDish")
fun viewModelAddDishBindingAdapter(editText: EditText, addDishViewModel: AddDishViewModel) {
    editText.addTextChangedAction {
        // The tag must be a numeric string, e.g. "2" selects field 2; a missing or non-numeric tag
        // throws.
        addDishViewModel.updateField(it, (editText.tag as String).toInt())
    }
}

@BindingAdapter("selectedItemText")
fun selectedItemTextBindingAdapter(textView: TextView, selectedItemText: LiveData<String>) {
    val notNullValue = selectedItemText.value ?: return
    textView.text = textView.context.getString(R.string.select_item_portion, notNullValue)
}

@BindingAdapter("addDishSaveVisible")
fun addDishSaveVisibleBindingAdapter(textView: TextView, addDishSaveVisible: LiveData<Boolean>) {
    val color = if (addDishSaveVisible.value == true)
        R.color.colorPrimary else R.color.text323232_50
    textView.setTextColor(textView.context.getColorCompat(color))
}

/**
 * Same attribute as above; data binding picks this overload for an EditText bound to a String, and
 * a null value leaves the field untouched.
 */
@BindingAdapter("addDishSaveVisible")
fun addDishSaveVisibleBindingAdapter(editText: EditText, addDishSaveText: String?) {
    addDishSaveText ?: return
    editText.removeFocusOnKeyboardHide()
    editText.transformationMethod = null
}
