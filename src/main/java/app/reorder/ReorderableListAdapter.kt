/*
 * Adapter for Meal rows that also serves as the ItemTouchAdapter behind ItemTouchCallback. A swipe
 * removes the row and notifies RecyclerView. A drag shifts the meal by swapping neighbours,
 * renumbers each meal's position field to its index, and hands the list to the injected shared
 * view model.
 */
package app.reorder

import android.view.View
import app.calorie.data.Meal
import com.brisara.data.SharedViewModel
import app.ui.BaseRecyclerAdapter
import app.ui.BaseViewHolder
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Collections

class ReorderableListAdapter(
    layoutId: Int = 0,
    items: MutableList<Meal>,
    topMarginRange: Pair<Int, Int>? = null,
    bottomMarginRange: Pair<Int, Int>? = null,
    leftMarginRange: Pair<Int, Int>? = null,
    rightMarginRange: Pair<Int, Int>? = null,
    holderFactory: (View) -> BaseViewHolder<Meal>,
    onItemClick: ((Meal, Int) -> Unit)? = null,
    onItemLongClick: ((Meal, Int) -> Unit)? = null
) : BaseRecyclerAdapter<Meal>(
    layoutId,
    items,
    topMarginRange,
    bottomMarginRange,
    leftMarginRange,
    rightMarginRange,
    holderFactory,
    onItemClick,
    onItemLongClick
), ItemTouchAdapter , KoinComponent {

    val sharedViewModel: SharedViewModel by inject()
    /**
     * Builds a copy without the removed entry and assigns it, instead of changing the old list in
     * place.
     */
    override fun removeItem(position: Int) { items = items.toMutableList().apply { removeAt(position) }; notifyItemRemoved(position) }
    override fun moveItem(fromPosition: Int, toPosition: Int) {
        // Swapping neighbours one step at a time keeps the other rows in order. Moving 0 to 2 in
        // [A,B,C] gives [B,A,C] and then [B,C,A], which matches notifyItemMoved.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Every move also fires the long-click callback with the first item and index 0.
        onItemLongClick?.invoke(items[0],0)
        // Renumbering after the swaps makes each meal's position equal its new index.
        items.forEachIndexed { index, meal ->
            meal.position = index
        }
        // Hands the reordered list to the shared view model after every drag step.
        sharedViewModel.selectedItems = items
    }
}
