/*
 * Data-binding helpers for the scanner screen that show or hide layouts based on a search or auto
 * type value, and that fill a dish RecyclerView. The list adapter passes the dishes that have
 * servings to bodyRecyclerView, which installs a fresh BaseRecyclerAdapter. An item click changes
 * the shared list and calls bodyRecyclerView again with isScrolling set, so every click rebuilds
 * the adapter and may scroll the enclosing NestedScrollView. The other adapters read only LiveData
 * values and treat null like an empty list or an unmatched type.
 */
package com.brisara.bindingadapters

import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseRecyclerAdapter
import app.ui.ext.logDebug
import app.ui.ext.setVisibleElseHideDefault
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.holders.ScannerDishHolder
import app.calorie.data.Dish
import app.calorie.data.SelectionState

fun autoAddTypeLiveDataBindingAdapter(
    linearLayout: LinearLayout,
    searchTypeLiveData: LiveData<Int>,
    autoAddProductLinearLayoutLiveData: LiveData<MutableList<Dish>>
) {
    // The layout is shown only for search type 0 with at least one auto-added dish, and a null
    // list counts as empty.
    linearLayout.setVisibleElseHideDefault(searchTypeLiveData.value == 0 && !autoAddProductLinearLayoutLiveData.value.isNullOrEmpty())
}

fun dayPeriodsRecyclerViewBindingAdapter(
    recyclerView: RecyclerView,
    dishesAutoRecyclerViewLiveData: LiveData<MutableList<Dish>>,
    style: LiveData<Boolean>? = null,
    sharedViewModel: SharedViewModel,
    selectedDishesScanner: LiveData<MutableList<Dish>>,
    autoAddMyDishListLiveData: LiveData<Boolean>? = null
) {
    // Dishes with null or empty servings are dropped, so servings!![0] below cannot fail. filter
    // and map keep the same Dish objects, so the default flag is set on the caller's dishes.
    val notEmpty = dishesAutoRecyclerViewLiveData.value.orEmpty()
        .filter { dish -> !dish.servings.isNullOrEmpty() }.map {
            // Every dish needs a default serving; fall back to the first one
            if (it.servings?.firstOrNull { serv -> serv.isDefault } == null) {
                it.servings!![0].isDefault = true
            }
            return@map it
        }.toMutableList()

    recyclerView.setVisibleElseHideDefault(notEmpty.isNotEmpty())
    // With nothing selected, every shown dish is reset to UN_SELECT; map is used here only for its
    // side effect.
    if (selectedDishesScanner.value.isNullOrEmpty()) {
        notEmpty.map {
            it.dishScanner = SelectionState.UN_SELECT
        }
    }
    bodyRecyclerView(recyclerView, notEmpty, style, sharedViewModel)
    // bodyRecyclerView has already installed a new adapter, and this extra notify runs only when
    // autoAddMyDishListLiveData holds true; null counts as false.
    if (autoAddMyDishListLiveData?.value == true) {
        recyclerView.adapter?.notifyDataSetChanged()
    }
}

/**
 * Builds a new adapter over tempList on every call. isScrolling is true only for the rebuild that
 * an item click triggers.
 */
private fun bodyRecyclerView(
    view: RecyclerView,
    tempList: MutableList<Dish>,
    style: LiveData<Boolean>?,
    sharedViewModel: SharedViewModel,
    isScrolling: Boolean = false
) {
    view.adapter = BaseRecyclerAdapter(
        R.layout.row_scanner_item_dish,
        tempList,
        holderFactory = { itemView ->
            ScannerDishHolder(
                itemView,
                tempList.size,
                style?.value ?: false
            )
        },
        onItemClick = { item, position ->
            for (dish in tempList) {
                // Each dish whose idDish differs from the clicked one gets show set to false. The
                // clicked item then replaces its slot and the adapter is rebuilt.
                if (dish.idDish != item.idDish) {
                    dish.show = false
                }
            }
            tempList[position] = item
            bodyRecyclerView(view, tempList, style, sharedViewModel, true)
        },
        onItemLongClick = { _, _ ->
        }
    )
    // The scroll runs only after a click, and only when range.second minus range.first is less
    // than 136 dp in pixels. For example, a 200 px span passes on a screen where 136 dp is 408 px.
    val range = sharedViewModel.range
    if (range.second - range.first < view.context.dpToPx(136) && isScrolling) {
        // The parent walk and the scroll run 500 ms after the click, not during the adapter
        // rebuild.
        view.postDelayed({
            // Look for the enclosing NestedScrollView, giving up after five steps
            var parentV: ViewParent = view.parent
            var isSearching = true
            var count = 0
            // count rises on every pass, so at most five ancestors are checked. Reaching five logs
            // and stops the loop, even when the fifth check found the scroll view.
            while (isSearching) {
                when (parentV) {
                    is NestedScrollView -> {
                        // The view jumps to the top first, then smooth-scrolls down to 100 dp in
                        // pixels.
                        parentV.fullScroll(View.FOCUS_UP)
                        parentV.isSmoothScrollingEnabled = true
                        parentV.smoothScrollTo(0, view.context.dpToPx(100))
                        isSearching = false
                    }
                    else -> {
                        parentV = parentV.parent
                    }
                }
                if (++count == 5) {
                    logDebug("error count iteration get NestedScrollView")
                    isSearching = false
                }
            }
        }, 500)
    }
}

fun homeTopBarTextViewCountBindingAdapter(
    textView: TextView,
    homeTopBarTextViewCount: LiveData<MutableList<Dish>>
) {
    // A null list is treated like an empty one.
    val enable = homeTopBarTextViewCount.value?.isNotEmpty() == true
    // A non-empty list shows the append_count text with the list size in the primary color, so
    // three dishes give a count of 3. An empty list shows plain append in the faded color.
    textView.text = if (enable) textView.context.getString(
        R.string.append_count,
        homeTopBarTextViewCount.value?.size
    ) else textView.context.getString(
        R.string.append
    )
    textView.setTextColor(
        textView.context.getColorCompat(
            if (enable) R.color.colorPrimary else R.color.text323232_50
        )
    )
}

fun searchTypeLiveDataBindingAdapter(
    linearLayout: LinearLayout,
    searchTypeLiveData: LiveData<Int>
) {
    // Only search type 1 shows the layout, and null hides it.
    linearLayout.setVisibleElseHideDefault(searchTypeLiveData.value == 1)
}

fun scannerEmptyAutoBindingAdapter(
    scannerEmptyAuto: LinearLayout,
    dishesLiveData: LiveData<MutableList<Dish>>,
    autoTypeLiveData: LiveData<Int>
) {
    // The empty state appears when the dish list is null or empty and the auto type is 0.
    scannerEmptyAuto.setVisibleElseHideDefault(
        dishesLiveData.value.isNullOrEmpty() && autoTypeLiveData.value == 0
    )
}
