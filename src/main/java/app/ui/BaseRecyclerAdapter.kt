/*
 * Generic RecyclerView adapter that inflates one layout per view type, creates holders through a
 * supplied factory and binds each item with its position and click callbacks. Optional margin
 * pairs give the first or last item a different margin from the rest.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * For top and start margins the pair is (first item, others); for bottom and right it is (others,
 * last item).
 */
open class BaseRecyclerAdapter<T : Any>(
    @LayoutRes val layoutRes: Int = 0,
    items: List<T>,
    val topMarginRange: Pair<Int, Int>? = null,
    val bottomMarginRange: Pair<Int, Int>? = null,
    val startMarginRange: Pair<Int, Int>? = null,
    val rightMarginRange: Pair<Int, Int>? = null,
    val holderFactory: (View) -> BaseViewHolder<T>,
    var onItemClick: ((T, Int) -> Unit)? = null,
    var onItemLongClick: ((T, Int) -> Unit)? = null
) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {

    var items: List<T> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return holderFactory.invoke(
            inflateView(
                parent, viewType
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<T>, position: Int
    ) {
        holder.bindView(
            modelItem = items[position],
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            itemPosition = position,
        )

        // With topMarginRange 16 to 8 and three items, the top margins are 16, 8, 8; the start
        // margin works the same way.
        topMarginRange?.let { holder.setTopMargin(if (position == 0) it.first else it.second) }
        // Here the second value goes to the last item: bottomMarginRange 4 to 20 over three items
        // gives 4, 4, 20. A single item counts as both first and last.
        bottomMarginRange?.let {
            holder.setBottomMargin(
                if (position == itemCount - 1) it.second else it.first
            )
        }
        rightMarginRange?.let {
            holder.setRightMargin(
                if (position == itemCount - 1) it.second else it.first
            )
        }
        startMarginRange?.let { holder.setStartMargin(if (position == 0) it.first else it.second) }
    }

    /**
     * Override to choose a layout per view type; the default ignores the type and returns
     * layoutRes.
     */
    open fun obtainLayout(@Suppress("UNUSED_PARAMETER") viewType: Int): Int {
        return layoutRes

    }

    /**
     * Passing the parent with attachToRoot false applies the parent's layout params without adding
     * the view, which RecyclerView does itself.
     */
    internal fun inflateView(parent: ViewGroup?, viewType: Int): View {
        val inflater = LayoutInflater.from(parent?.context)
        return inflater.inflate(obtainLayout(viewType), parent, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
