/*
 * Binds one row of a list of meal periods. Each row shows a value, the period's name picked by row
 * position, and a circular progress ring. The ring's colors come from the percent and the current
 * plan in the shared view model, and the ring's animation is started after binding.
 */
package com.brisara.holders

import android.view.View
import android.widget.TextView
import app.calorie.data.MealPeriod
import app.image.getCalendarStyle
import app.ui.BaseViewHolder
import app.ui.ext.setVisibleElseHide
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.ui.views.CircularProgressView
import org.koin.core.KoinComponent
import org.koin.core.inject

class ChatInfoHolder(itemView: View, val count: Int) :
    BaseViewHolder<Pair<Int, Float>>(itemView), KoinComponent {

    private val sharedViewModel: SharedViewModel by inject()

    override fun bindView(
        data: Pair<Int, Float>,
        onClick: ((Pair<Int, Float>, Int) -> Unit)?,
        onLongClick: ((Pair<Int, Float>, Int) -> Unit)?,
        position: Int
    ) {
        with(itemView) {
            // The divider is hidden only on the last row; count is the list size passed in, so
            // with count 4 the row at position 3 shows none.
            findViewById<View>(R.id.itemBreakDivider).setVisibleElseHide(position != count - 1)
            findViewById<TextView>(R.id.itemValueTextView).text = data.first.toString()
            findViewById<TextView>(R.id.itemPeriodTextView).text =
                resources.getString(MealPeriod.fromPos(position).periodDay)
            findViewById<CircularProgressView>(R.id.circularInfoProgressView).setSettingsColors(
                getCalendarStyle(data.second, sharedViewModel.repo.currentPlan)
            )
            // Colors and percent are both set before animateIndeterminate is called.
            findViewById<CircularProgressView>(R.id.circularInfoProgressView)
                .percent = data.second
            findViewById<CircularProgressView>(R.id.circularInfoProgressView)
                .animateIndeterminate()
        }
    }
}
