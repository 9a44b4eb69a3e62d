/*
 * Binds one meal row of a swipe-to-reveal list: its name, share percent and divider. Swiping is
 * allowed only for meals whose isMutable flag is set. Tapping view_add toggles the swipe open or
 * closed. Tapping view_begin_eating shuts the swipe instantly before passing the meal to onClick.
 */
package com.brisara.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.calorie.data.Meal
import app.ui.BaseViewHolder
import app.ui.ext.visibleElseHide
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.chauthai.swipereveallayout.SwipeRevealLayout
import org.koin.core.KoinComponent
import org.koin.core.inject

class MealsHolder(itemView: View) : BaseViewHolder<Meal>(itemView), KoinComponent {
    private val sharedViewModel: SharedViewModel by inject()

    @SuppressLint("SetTextI18n")
    override fun bindView(
        data: Meal,
        onClick: ((data: Meal, position: Int) -> Unit)?,
        onLongClick: ((data: Meal, position: Int) -> Unit)?,
        position: Int
    ) {

        itemView.findViewById<TextView>(R.id.txt_percent).text =
            itemView.resources.getString(R.string.percent_meal, data.proportionPercent)
        itemView.findViewById<TextView>(R.id.txt_name).text = data.name
        // The divider count comes from sharedViewModel.selectedIndex, not from this list. With 4,
        // positions 0 to 2 show it and later rows hide it.
        itemView.findViewById<View>(R.id.dividerView)
            .visibleElseHide(position < (sharedViewModel.selectedIndex - 1))

        itemView.findViewById<SwipeRevealLayout>(R.id.swipe).setLockDrag(!data.isMutable)

        itemView.findViewById<FrameLayout>(R.id.view_begin_eating).setOnClickListener {
            itemView.findViewById<SwipeRevealLayout>(R.id.swipe).close(false)
            onClick?.invoke(data, position)
        }

        itemView.findViewById<ImageView>(R.id.deleteImageView).visibleElseHide(data.isMutable)
        itemView.findViewById<FrameLayout>(R.id.view_add).setOnClickListener {
            // Fixed meals keep the swipe shut even through this button, matching the drag lock set
            // above.
            if (!data.isMutable) return@setOnClickListener
            val swipeView = itemView.findViewById<SwipeRevealLayout>(R.id.swipe)
            if (swipeView.isClosed())
                swipeView.open(true)
            else
                swipeView.close(true)
        }
    }
}
