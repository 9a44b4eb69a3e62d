/*
 * Inflates a three-text layout into itself and colours it. The first two texts share one colour
 * and the accent text gets the second. The views are looked up by id on each call, so
 * setTextColors works any time after construction.
 */
package app.ui.inapp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.brisara.R

class TextColorTripleFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.text_color_triple, this)

    }

    fun setTextColors(colorA: Int, colorB: Int) {
        findViewById<TextView>(R.id.mainTextFirst).setTextColor(colorA)
        findViewById<TextView>(R.id.mainTextSecond).setTextColor(colorA)
        findViewById<TextView>(R.id.accentText).setTextColor(colorB)
    }
}
