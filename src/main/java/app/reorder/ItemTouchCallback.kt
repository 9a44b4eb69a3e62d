/*
 * Turns ItemTouchHelper gestures into calls on an ItemTouchAdapter. A finished swipe removes the
 * row at its adapter position, and each drag step moves the row to the target's position.
 */
package app.reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ItemTouchCallback(private val adapter : ItemTouchAdapter) : ItemTouchHelper.Callback()
{
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        adapter.removeItem(viewHolder.adapterPosition)
    }

    /**
     * With long-press drag off, ItemTouchHelper only starts a drag when startDrag is called.
     */
    override fun isLongPressDragEnabled(): Boolean = false
    override fun isItemViewSwipeEnabled(): Boolean = true
    /**
     * Rows drag vertically and swipe horizontally in either direction.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int
        = makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, ItemTouchHelper.START or ItemTouchHelper.END)

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper that the move was applied.
        return true
    }
}
