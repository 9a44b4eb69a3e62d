/*
 * Forwards each text change in a tagged EditText to EditDishViewModel.onFieldChanged, using the
 * tag parsed as an integer as the field index.
 */
package com.brisara.bindingadapters

import android.widget.EditText
import androidx.databinding.BindingAdapter
import app.ui.ext.addTextChangedAction
import com.brisara.ui.screens.myproduct.editdish.EditDishViewModel

@BindingAdapter("viewModelEditDish")
fun viewModelEditDishBindingAdapter(editText: EditText, viewModelEditDish: EditDishViewModel) {
    editText.addTextChangedAction {
        viewModelEditDish.onFieldChanged(it, (editText.tag as String).toInt())
    }
}
