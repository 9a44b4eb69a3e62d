/*
 * Contract that lets swipe and drag gestures remove or reorder rows in a list adapter.
 */
package app.reorder

interface ItemTouchAdapter {
    fun removeItem(position: Int)
    fun moveItem(fromItem: Int, toItem: Int)
}
