/*
 * Binds one plan option as a selectable chip in a RecyclerView, sized to widthRecyclerView and
 * styled by its isSelected flag. Clicks go to onClick with the bound position.
 */
package com.brisara.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.bindingadapters.PlanVariantItem
import com.brisara.data.SharedViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlanVariantHolder(itemView: View,private val widthRecyclerView:Int,private val maxPosition:Int) : BaseViewHolder<PlanVariantItem>(itemView), KoinComponent {
    private val sharedViewModel: SharedViewModel by inject()

    @SuppressLint("SetTextI18n")
    override fun bindView(
        data: PlanVariantItem,
        onClick: ((data: PlanVariantItem, position: Int) -> Unit)?,
        onLongClick: ((data: PlanVariantItem, position: Int) -> Unit)?,
        position: Int
    ) = itemView.run {
        findViewById<TextView>(R.id.txt_name_itemPlanVariant).apply{
            // The cast holds only while this TextView is the row's root, attached straight to the
            // RecyclerView. The last position, equal to maxPosition, gets a 10 dp end margin and
            // the others 4 dp.
            layoutParams = (layoutParams as RecyclerView.LayoutParams).also{
                it.width = widthRecyclerView
                it.marginEnd =  itemView.context.dpToPx(if(maxPosition ==position) 10 else 4)
            }
        }

        findViewById<TextView>(R.id.txt_name_itemPlanVariant).setOnClickListener {
            onClick?.invoke(data, position)
        }

        findViewById<TextView>(R.id.txt_name_itemPlanVariant).text = data.name
        // Both branches set a background, so a recycled chip never keeps the look of its previous
        // option.
        findViewById<TextView>(R.id.txt_name_itemPlanVariant).setBackgroundResource(
            if (data.isSelected) R.drawable.bg_select_gender else R.drawable.bg_un_select_gender
        )
    }
}
