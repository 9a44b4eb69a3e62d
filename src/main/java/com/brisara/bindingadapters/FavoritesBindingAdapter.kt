/*
 * Binding adapters for the favorites screen that toggle the title and start list visibility and
 * switch the heading text from LiveData flags.
 */
package com.brisara.bindingadapters

import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import app.ui.ext.setVisibleElseHideDefault
import com.brisara.R

@BindingAdapter("visibleTextViewTitleFavorites")
fun visibleTextViewTitleFavoritesBindingAdapter(textView: TextView, visibleTextViewTitleFavorites: LiveData<Boolean>) {
    // Inverted: the title shows unless the flag is true, so null also shows it.
    textView.setVisibleElseHideDefault(visibleTextViewTitleFavorites.value != true)
}

@BindingAdapter("favoritesStartListLinearLayoutLiveData")
fun favoritesStartListLinearLayoutLiveDataBindingAdapter(linearLayout: LinearLayout, favoritesStartListLinearLayoutLiveData: LiveData<Boolean>) {
    linearLayout.setVisibleElseHideDefault(favoritesStartListLinearLayoutLiveData.value == true)
}

@BindingAdapter("dishesTitleFavoritesLiveData")
fun dishesTitleFavoritesLiveDataBindingAdapter(textView: TextView, dishesTitleFavoritesLiveData: LiveData<Boolean>) {
    // Only an explicit false picks the search-result title; true or null keeps the favorites
    // title.
    val value = if (dishesTitleFavoritesLiveData.value == false)
        R.string.search_result
    else R.string.title_faforit
    textView.text = textView.context.getString(value)
}
