// Stand-in for com.chauthai.swipereveallayout:swipe-reveal-layout, which no registry here serves:
// a row of two children, the action view behind (first child, kept at the end edge) and the main
// view on top (last child). Swiping the main view toward the start, or open(), uncovers the action
// view; swiping back, or close(), covers it. A locked row does not follow swipes.
package com.chauthai.swipereveallayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Reads none of the library's own XML attributes, such as dragEdge or mode, so it always reveals
 * the action view from the end edge; the library takes its drag edge and mode from those
 * attributes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var opened = false
    private var lockDrag = false
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var startOffset = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val mainView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val revealWidth: Int get() = if (childCount > 1) getChildAt(0).width else 0

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun isClosed(): Boolean = !opened

    fun open(animation: Boolean) {
        opened = true
        moveTo(-revealWidth.toFloat(), animation)
    }

    fun close(animation: Boolean) {
        opened = false
        moveTo(0f, animation)
    }

    private fun moveTo(offset: Float, animation: Boolean) {
        val view = mainView ?: return
        view.animate().cancel()
        if (animation) view.animate().translationX(offset).start() else view.translationX = offset
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount > 1) {
            val action = getChildAt(0)
            action.layout(width - paddingRight - action.width, action.top, width - paddingRight, action.bottom)
        }
        if (!dragging) mainView?.translationX = if (opened) -revealWidth.toFloat() else 0f
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startOffset = mainView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startOffset = mainView?.translationX ?: 0f
            }
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                mainView?.translationX = (startOffset + event.x - downX).coerceIn(-revealWidth.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The row settles on the side where more than half of the action view shows.
                if ((mainView?.translationX ?: 0f) < -revealWidth / 2f) open(true) else close(true)
            }
        }
        return true
    }
}
