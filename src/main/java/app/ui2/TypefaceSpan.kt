/*
 * Text span that applies one typeface both when text is measured and when it is drawn, so the
 * layout matches what is rendered.
 */
package app.ui2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(
    val typeface: Typeface?
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is skipped.
        paint?.run {
            this.typeface = this@TypefaceSpan.typeface
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

}
