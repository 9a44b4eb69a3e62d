/*
 * Base ViewHolder whose subclasses bind one item of type T together with optional click and
 * long-click callbacks and its position. The margin setters take dimension resource ids, convert
 * them to pixels and write the updated layout params back to the item view.
 */
package app.ui

import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import client.boonbon.boonbonsdk.utilities.ext.dimenToPx

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindView(modelItem: T, onItemClick: ((T, Int) -> Unit)?, onItemLongClick: ((T, Int) -> Unit)?, itemPosition: Int)

    fun setTopMargin(margin: Int) {
        // Throws if the item view's layout params are null or are not RecyclerView.LayoutParams.
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.topMargin = getMargin(margin)
        // Assigning the params back makes the view request a new layout; changing the field alone
        // would not.
        itemView.layoutParams = params
    }

    fun setRightMargin(margin: Int) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.rightMargin = getMargin(margin)
        itemView.layoutParams = params
    }

    fun setStartMargin(margin: Int) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.marginStart = getMargin(margin)
        itemView.layoutParams = params
    }

    fun setBottomMargin(margin: Int) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = getMargin(margin)
        itemView.layoutParams = params
    }

    /**
     * The argument is a dimension resource id, not a pixel value; a raw pixel count passed here
     * would be looked up as a resource id.
     */
    private fun getMargin(@DimenRes margin: Int): Int {
        return itemView.context.dimenToPx(margin)
    }
}
