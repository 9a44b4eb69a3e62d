/*
 * Binds one dish-name row and hides the divider under the last row, judged against itemsSize, the
 * item count fixed when the holder was built.
 */
package com.brisara.holders

import android.view.View
import android.widget.TextView
import app.calorie.data.Dish
import app.ui.BaseViewHolder
import app.ui.ext.visibleElseHide
import com.brisara.R

class ListMyDishHolder(itemView: View, private val itemsSize: Int) :
    BaseViewHolder<Dish>(itemView) {
    override fun bindView(
        data: Dish,
        onClick: ((data: Dish, position: Int) -> Unit)?,
        onLongClick: ((data: Dish, position: Int) -> Unit)?,
        position: Int
    ) {
        // Reports the position this row had when it was bound.
        itemView.setOnClickListener {
            onClick?.invoke(data, position)
        }
        itemView.findViewById<TextView>(R.id.txt_name).text = data.nameDish
        itemView.findViewById<View>(R.id.dividerView).visibleElseHide(position < (itemsSize - 1))
    }
}
