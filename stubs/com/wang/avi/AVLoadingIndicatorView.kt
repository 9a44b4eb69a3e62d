// Stand-in for com.wang.avi:library (AVLoadingIndicatorView), which no registry here serves:
// a spinning progress indicator with the two calls the app makes, show() and hide().
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Draws the platform spinner and ignores the library's indicatorName and indicatorColor
 * attributes.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
