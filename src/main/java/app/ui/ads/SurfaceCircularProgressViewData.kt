package app.ui.ads

import android.graphics.Paint
import android.graphics.RectF

/**
 * Holds the paints, bounds and percent for one progress drawing, and the bounds and percent can
 * change.
 */
data class SurfaceCircularProgressViewData(
    val mPaint: Paint,
    val duration: Long,
    val mPaintCircle: Paint,
    val mPaintWhile: Paint,
    var mOval: RectF,
    var rectfStart: RectF,
    val mStrokeWidth: Float,
    val width: Float,
    val height: Float,
    val mPaintBg: Paint,
    var mPercent: Float,
    val mProgressShadowXY: Float,
    val mProgressColorShadow: Int,
    val mTypeStyle: String
)
