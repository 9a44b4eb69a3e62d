/*
 * Binding adapters for the catalog search screen that show or hide hint texts, the empty-catalog
 * block and the clear icon, and pick the search field background from LiveData flags.
 */
package com.brisara.bindingadapters

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import app.calorie.data.Dish
import app.ui.ext.setVisibleElseHideDefault
import com.brisara.R

@BindingAdapter("visibleInfoStartSearch")
fun visibleInfoStartSearchBindingAdapter(textView: TextView, visibleInfoStartSearch: LiveData<Boolean>) {
    textView.setVisibleElseHideDefault(visibleInfoStartSearch.value == true)
}

@BindingAdapter("visibleEmptyCatalog")
fun visibleEmptyCatalogBindingAdapter(linearLayout: LinearLayout, visibleEmptyCatalog: LiveData<Boolean>) {
    linearLayout.setVisibleElseHideDefault(visibleEmptyCatalog.value == true)
}

@BindingAdapter("visibleInfoNotEmptySearch")
fun visibleInfoNotEmptySearchBindingAdapter(textView: TextView, visibleInfoNotEmptySearch: LiveData<List<Dish>>) {
    // A null or empty result list hides the text; one dish or more shows it.
    textView.setVisibleElseHideDefault(!visibleInfoNotEmptySearch.value.isNullOrEmpty())
}

@BindingAdapter("clearEditSearchImageView")
fun clearEditSearchImageViewBindingAdapter(imageView: ImageView, clearEditSearchImageView: LiveData<Boolean>) {
    // Inverted: the icon shows when the flag is false or null and hides only when it is true.
    imageView.setVisibleElseHideDefault(clearEditSearchImageView.value != true)
}

@BindingAdapter("editCardStyle")
fun editCardStyleBindingAdapter(editText: EditText, cardStyle: LiveData<Boolean>) {
    // Null counts as false and selects the plain background.
    editText.setBackgroundResource(
        if (cardStyle.value != true)
            R.drawable.bg_idit_dish_search
        else R.drawable.bg_idit_dish_search_card_style
    )
}
