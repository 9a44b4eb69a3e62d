/*
 * Two data-binding adapters for the plan screen. The first fills a RecyclerView with variant rows
 * built from a string array and marks the selected index. It reuses an existing
 * BaseRecyclerAdapter if there is one, or else creates one whose clicks scroll to the row and pass
 * the item to the view model. The second builds a summary sentence from the plan state, shows the
 * week and month values in kg or converted pounds, and colours those value strings inside it.
 */
package com.brisara.bindingadapters

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.onboard.plan.PlanState
import app.ui.BaseRecyclerAdapter
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import client.boonbon.boonbonsdk.utilities.ext.setTextWithColoredPatterns
import com.brisara.R
import com.brisara.holders.PlanVariantHolder
import com.brisara.onboard.plan.PlanViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import android.widget.TextView

@BindingAdapter("selectPlanVariant", "viewModelPlanVariant", requireAll = true)
fun selectPlanVariantBindingAdapter(recyclerView: RecyclerView, selectPlanVariant: LiveData<Int>, viewModelPlanVariant: PlanViewModel) {
    // A null LiveData value selects index 0.
    val variantCheck = selectPlanVariant.value ?: 0
    // Each row is one third of the screen width, and this is passed to every holder.
    val itemWidth = (recyclerView.resources.displayMetrics.widthPixels / 3f).toInt()
    // Only the row whose index equals variantCheck is selected, so an out-of-range index leaves no
    // row selected.
    val optionItems = recyclerView.context.resources.getStringArray(R.array.plan_info_variant).mapIndexed { index, item -> PlanVariantItem(index, item, index == variantCheck) }
    // The generic argument is erased, so this cast checks only the raw BaseRecyclerAdapter type.
    val recyclerAdapter = recyclerView.adapter as? BaseRecyclerAdapter<PlanVariantItem>
    // On later bindings the existing adapter gets the new list and redraws every row, and the
    // scroll position is left alone.
    if (recyclerAdapter != null) {
        recyclerAdapter.items = optionItems.toList()
        recyclerAdapter.notifyDataSetChanged()
    } else {
        // On the first binding the click callbacks capture this recyclerView and this view model.
        recyclerView.adapter = BaseRecyclerAdapter(
            layoutRes = R.layout.row_plan_variant,
            items = optionItems.toList(),
            holderFactory = {
                PlanVariantHolder(it, itemWidth, optionItems.size-1)
            },
            onItemClick = { item, position ->
                recyclerView.smoothScrollToPosition(position)
                viewModelPlanVariant.selectVariant(item)
            },
            onItemLongClick = { _, _ -> }
        )
        // The jump to the selected row happens only when the adapter is created.
        recyclerView.scrollToPosition(variantCheck)
    }
}

@BindingAdapter("infoResultPlan", "systemMeasurement", requireAll = true)
fun infoResultPlanBindingAdapter(textView: TextView, infoResultPlan: LiveData<PlanState.InfoResultPlanState>, systemMeasurement: LiveData<Int>) {
    // Nothing is shown until the state holds a value.
    infoResultPlan.value?.let {
        val calWeek = it.week
        val calMonth = it.month
        // 0 means metric; any other value, or none, shows pounds (0.4535923 kg per pound)
        val args = if (systemMeasurement.value == 0) listOf(textView.context.getString(R.string.path_kg, calWeek), textView.context.getString(R.string.path_kg, calMonth)) else
            listOf(calWeek.toFloat() / 0.4535923f, calMonth.toFloat() / 0.4535923f).map { kg -> textView.context.getString(R.string.path_fynt, BigDecimal(kg.toString()).setScale(3, RoundingMode.HALF_UP)) }
        // Plan 1 picks the loss text and any other value picks the gain text. Both values and ccal
        // fill the format.
        val full = textView.resources.getString(if (it.plan == 1) R.string.plan_loss_variant_info else R.string.plan_gain_variant_info, args[0], args[1], it.ccal)
        // The two value strings are the patterns coloured inside the full text.
        textView.setTextWithColoredPatterns(args, full, textView.context.getColorCompat(R.color.black_70))
    }
}
