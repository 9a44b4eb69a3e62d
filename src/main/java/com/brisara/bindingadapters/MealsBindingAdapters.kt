/*
 * Binding adapters for the meals screens read the current value of a LiveData supplied by the
 * layout and apply it to a view's text colour, visibility, error text or RecyclerView adapter.
 * Both list adapters create their RecyclerView adapter only once: when the list is non-empty and
 * no adapter of the expected type is attached yet. On later calls, the reorderable list copies the
 * new items into its existing adapter and refreshes it. SharedViewModel.selectedIndex is set to
 * the list size here and read later by the delayed long-click task to decide which row dividers to
 * show.
 */
package com.brisara.bindingadapters

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseRecyclerAdapter
import app.ui.ext.setVisibleElseHideDefault
import app.calorie.data.Meal
import app.reorder.ItemTouchCallback
import app.reorder.ReorderableListAdapter
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.holders.MealsHolder
import com.brisara.holders.ProportionMealsHolder
import com.brisara.ui.screens.meals.MealsViewModel
import com.brisara.ui.screens.meals.proportion.EditProportionMealsViewModel

@BindingAdapter("percent_disable")
fun deltaPercentEnabledBindingAdapter(
    textView: TextView,
    deltaPercentEnabled: LiveData<Boolean>
) {
    // Only a value of exactly true gives colorPrimary; false or a null value both give the other
    // colour.
    val color = textView.context.getColorCompat(
        if (deltaPercentEnabled.value == true) R.color.colorPrimary
        else R.color.text323232_50
    )
    textView.setTextColor(color)
}

@BindingAdapter("rv_meals_proportion", "view_model")
fun mealsProportionBindingAdapter(
    recyclerView: RecyclerView,
    mealsProportionTitleLiveData: LiveData<List<Meal>>,
    viewModelLiveDataMeals: EditProportionMealsViewModel
) {
    // A null value becomes an empty list, so no adapter is built until meals arrive.
    val list = mealsProportionTitleLiveData.value.orEmpty().toMutableList()
    // Once a BaseRecyclerAdapter is attached, later calls leave it unchanged and do not pass it
    // the new list.
    if (list.isNotEmpty() && (recyclerView.adapter as? BaseRecyclerAdapter<*>) == null) {
        // A plain click does nothing; a long click hands the meal to updateMeal.
        recyclerView.adapter = BaseRecyclerAdapter(
            R.layout.row_proportion_meals, list,
            holderFactory = {
                ProportionMealsHolder(it)
            },
            onItemClick = { _, _ ->
            },
            onItemLongClick = { meal, _ ->
                viewModelLiveDataMeals.updateMeal(meal)
            },
        )
    }
}

@BindingAdapter("rv_meals_title", "view_model", "shared_view_model")
fun mealsTitleLiveDataBindingAdapter(
    recyclerView: RecyclerView,
    mealsTitleLiveData: LiveData<List<Meal>>,
    sharedViewModelMeals: SharedViewModel,
    mealsViewModel: MealsViewModel
) {
    val list = mealsTitleLiveData.value.orEmpty().toMutableList()
    // The divider task below reads this value, so it must match the newest list even when the
    // adapter already exists.
    sharedViewModelMeals.selectedIndex = list.size

    (recyclerView.adapter as? ReorderableListAdapter)?.let {
        // The existing adapter gets the new list and a full refresh before the creation check,
        // which then skips because an adapter is present.
        it.items = list
    }
    (recyclerView.adapter as? ReorderableListAdapter)?.notifyDataSetChanged()

    // The adapter is built only once, on the first call whose list is non-empty.
    if (list.isNotEmpty() && (recyclerView.adapter as? ReorderableListAdapter) == null) {
        recyclerView.adapter = ReorderableListAdapter(
            R.layout.row_meals, items = list,
            holderFactory = {
                MealsHolder(it)
            }, onItemClick = { meal, _ ->
                mealsViewModel.setSelectedMeal(meal)
            }, onItemLongClick = { _, _ ->
                sharedViewModelMeals.scheduleDelayed(1000) {
                    // Show the divider under every row except the last one
                    (0 until recyclerView.childCount).forEach {
                        val holder = recyclerView.getChildAt(it)
                        val dividerView = holder.findViewById<View>(R.id.dividerView)
                        // With selectedIndex 4, children 0 to 2 show a divider and child 3 hides
                        // it. childCount counts only the child views currently attached.
                        val nextVisible = it < sharedViewModelMeals.selectedIndex - 1
                        dividerView.setVisibleElseHideDefault(nextVisible)
                    }
                }
            }
        ).apply {
            // This repeats the size assignment so the new adapter starts with the same count.
            // Attaching ItemTouchHelper with ItemTouchCallback wraps this adapter for touch
            // gestures.
            sharedViewModelMeals.selectedIndex = list.size
            ItemTouchHelper(ItemTouchCallback(this)).attachToRecyclerView(recyclerView)
        }
    }
}

@BindingAdapter("error_percent_meals")
fun errorPercentMealsBindingAdapter(
    textView: TextView,
    errorPercentMeals: LiveData<Int?>
) {
    val total = errorPercentMeals.value
    // The text is hidden when there is no total or the total is exactly 100; a total of 80 shows
    // the error string formatted with 80.
    val nextVisible = total != null && total != 100
    textView.setVisibleElseHideDefault(nextVisible)
    if (nextVisible)
        textView.text = textView.resources.getString(R.string.error_percent_meals, total)
}
