/*
 * Binds a compact chip for one selected dish, forcing every row to the holderWidth given at
 * construction. It shows the dish name and its computed calories through the dish_value string. A
 * tap on selectedDishView passes the dish and position to onItemClick, and nothing else here
 * changes state.
 */
package com.brisara.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.ui.BaseViewHolder
import app.calorie.data.Dish
import app.calorie.data.computeCalories
import com.brisara.R

class SelectedDishesScannerHolder(
    itemView: View,
    private val holderWidth: Int
) : BaseViewHolder<Dish>(itemView) {
    @SuppressLint("SetTextI18n")
    override fun bindView(
        data: Dish, onItemClick: ((Dish, Int) -> Unit)?, onAlterClick: ((Dish, Int) -> Unit)?, position: Int
    ) { with(itemView) {
        layoutParams = layoutParams.apply { width = holderWidth }
        findViewById<TextView>(R.id.selectedNameDishTextView).text = data.nameDish
        findViewById<TextView>(R.id.selectedCaloriesDishTextView).text =
            context.getString(R.string.dish_value, data.computeCalories())
        findViewById<View>(R.id.selectedDishView).setOnClickListener { onItemClick?.invoke(data, position) }
    }}
}
