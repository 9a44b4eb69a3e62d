/*
 * Bundles the paints, geometry, timing, progress percent and style of a circular progress drawing
 * into one value.
 */
package app.ui.ads

import android.graphics.Paint
import android.graphics.RectF

data class SurfaceCircularProgressViewData(
    val paint: Paint,
    val duration: Long,
    val circlePaint: Paint,
    val whitePaint: Paint,
    var ovalRect: RectF,
    var startRect: RectF,
    val strokeWidth: Float,
    val width: Float,
    val height: Float,
    val bgPaint: Paint,
    var percent: Float,
    val mProgressShadowXY: Float,
    val mProgressColorShadow: Int,
    val typeStyle: String
)
