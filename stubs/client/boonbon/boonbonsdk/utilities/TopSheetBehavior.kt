// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: a
// CoordinatorLayout behaviour that slides a sheet down from the top edge. Collapsed, the sheet sits
// above the top edge, out of sight; expanded, its top is at the parent's top.
// The sheet can be dragged or set to a state; the callback hears state changes and the slide offset
// (0 collapsed .. 1 expanded).
package client.boonbon.boonbonsdk.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import java.lang.ref.WeakReference
import kotlin.math.abs

class TopSheetBehavior<V : View> @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    abstract class TopSheetCallback {
        abstract fun onStateChanged(topSheet: View, newState: Int)
        abstract fun onSlide(topSheet: View, slideOffset: Float)
    }

    private var callback: TopSheetCallback? = null
    private var viewRef: WeakReference<V>? = null
    private var dragHelper: ViewDragHelper? = null
    private var minOffset = 0
    private val maxOffset = 0
    private var currentState = STATE_COLLAPSED

    fun getState(): Int = currentState

    /** Moves the sheet to [state] (STATE_EXPANDED or STATE_COLLAPSED), animated once laid out. */
    fun setState(state: Int) {
        if (state == currentState) return
        val child = viewRef?.get()
        if (child == null) {
            if (state == STATE_EXPANDED || state == STATE_COLLAPSED) currentState = state
            return
        }
        settle(child, state)
    }

    fun setTopSheetCallback(callback: TopSheetCallback?) {
        this.callback = callback
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        viewRef = WeakReference(child)
        minOffset = -child.height
        val top = if (currentState == STATE_EXPANDED) maxOffset else minOffset
        ViewCompat.offsetTopAndBottom(child, top - child.top)
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback)
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (!child.isShown) return false
        val helper = dragHelper ?: return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN &&
            !parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())
        ) return false
        return helper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        val helper = dragHelper ?: return false
        helper.processTouchEvent(ev)
        return currentState == STATE_DRAGGING || parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())
    }

    private fun settle(child: V, targetState: Int) {
        val top = if (targetState == STATE_EXPANDED) maxOffset else minOffset
        val helper = dragHelper
        if (helper != null && helper.smoothSlideViewTo(child, child.left, top)) {
            setStateInternal(STATE_SETTLING)
            ViewCompat.postOnAnimation(child, SettleRunnable(child, targetState))
        } else {
            ViewCompat.offsetTopAndBottom(child, top - child.top)
            dispatchSlide(child.top)
            setStateInternal(targetState)
        }
    }

    private fun setStateInternal(newState: Int) {
        if (currentState == newState) return
        currentState = newState
        viewRef?.get()?.let { callback?.onStateChanged(it, newState) }
    }

    private fun dispatchSlide(top: Int) {
        val child = viewRef?.get() ?: return
        val range = maxOffset - minOffset
        val offset = if (range == 0) 1f else (top - minOffset).toFloat() / range
        callback?.onSlide(child, offset)
    }

    private inner class SettleRunnable(private val child: V, private val targetState: Int) : Runnable {
        override fun run() {
            if (dragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(child, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === viewRef?.get()

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING) setStateInternal(STATE_DRAGGING)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) =
            dispatchSlide(top)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val target = when {
                yvel > 0 -> STATE_EXPANDED
                yvel < 0 -> STATE_COLLAPSED
                abs(releasedChild.top - maxOffset) < abs(releasedChild.top - minOffset) -> STATE_EXPANDED
                else -> STATE_COLLAPSED
            }
            val top = if (target == STATE_EXPANDED) maxOffset else minOffset
            if (dragHelper?.settleCapturedViewAt(releasedChild.left, top) == true) {
                setStateInternal(STATE_SETTLING)
                @Suppress("UNCHECKED_CAST")
                ViewCompat.postOnAnimation(releasedChild, SettleRunnable(releasedChild as V, target))
            } else {
                setStateInternal(target)
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(minOffset, maxOffset)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        override fun getViewVerticalDragRange(child: View): Int = maxOffset - minOffset
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        /** The TopSheetBehavior of [view], which must be a direct child of a CoordinatorLayout. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? TopSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with TopSheetBehavior")
        }
    }
}
