/*
 * Draws a circular progress indicator by working out ring geometry whenever the view is resized
 * and handing it, with paints and colors read from XML attributes, to a
 * SurfaceCircularProgressView child that does the drawing. Construction reads the styled
 * attributes, makes the view fully transparent and builds the four paints. onSizeChanged then
 * derives the ring rectangles, packs everything into a SurfaceCircularProgressViewData and
 * replaces earlier surface children. animateIndeterminate fades the view in and sets the info
 * layout for the mode, while cancelAnimations, also run on detach, stops both animators. Paints
 * rebuilt by setSettingsColors reach the surface child only at its next size change.
 */
package com.brisara.ui.views

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import com.brisara.R
import app.ui.ads.CalendarDayStyle
import app.ui.ads.SurfaceCircularProgressViewData

class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var mPaint: Paint
    private lateinit var mPaintBg: Paint
    private lateinit var mPaintWhile: Paint
    private lateinit var mPaintCircle: Paint
    /**
     * Bundle last built in onSizeChanged; it stays null until the first size change.
     */
    private var data: SurfaceCircularProgressViewData? = null
    /**
     * A new instance is created on every size change, and reading this before the first size
     * change throws UninitializedPropertyAccessException.
     */
    lateinit var surfaceCircularProgressView: SurfaceCircularProgressView
        private set
    private var ready = false
    private var ringWidth = 20f
    private var mode = MODE_FULL
    private var animationDuration = 0L
    private var strokeWidth = 0f
    /**
     * These defaults are overwritten by loadAttributes during init, which applies its own
     * fallbacks when an attribute is absent.
     */
    private var backgroundColor = 0xffe1e1e1.toInt()
    private var progressColor = 0xffe1e1e1.toInt()
    private var accentColor = 0xffe1e1e1.toInt()
    private var startAngle = 0f
    private var secondaryColor = 0xffe1e1e1.toInt()
    private var circleColor = 0xffe1e1e1.toInt()
    /**
     * ObjectAnimator finds setPercent by reflection from the name "percent", so the setter is kept
     * from shrinking. Every assignment redraws and relayouts through refresh.
     */
    var percent = -1f
        @Keep set(value) {
            field = value
            refresh()
        }

    init {
        // This container does no drawing of its own; the ring is drawn by the
        // SurfaceCircularProgressView child.
        setWillNotDraw(true)
        // The inflated layout supplies the compactInfoLayout, fullInfoLayout and remainedText
        // views that are looked up later.
        inflate(context, R.layout.circular_progress_view, this)
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CircularProgressView, 0, 0
        ).apply {
            try {
                // getDimension returns pixels; the fallback is 10dp converted with dpToPx.
                this@CircularProgressView.ringWidth = getDimension(
                    R.styleable.CircularProgressView_cpvRingWidth,
                    dpToPx(context, 10f).toFloat()
                )
                // An absent attribute keeps MODE_FULL. The string is not checked here, and
                // onSizeChanged gives every value other than full the smaller padding.
                this@CircularProgressView.mode = getString(
                    R.styleable.CircularProgressView_cpvMode
                ) ?: this@CircularProgressView.mode
                this@CircularProgressView.backgroundColor = getColor(
                    R.styleable.CircularProgressView_cpvBackgroundColor, 0xdc3ebd80.toInt()
                )
                this@CircularProgressView.secondaryColor = getColor(
                    R.styleable.CircularProgressView_cpvSecondaryColor, 0xffe1e1e1.toInt()
                )
                this@CircularProgressView.circleColor = getColor(
                    R.styleable.CircularProgressView_cpvCircleColor, 0xffe1e1e1.toInt()
                )
                this@CircularProgressView.progressColor = getColor(
                    R.styleable.CircularProgressView_cpvProgressColor, 0xffe1e1e1.toInt()
                )
                this@CircularProgressView.accentColor = getColor(
                    R.styleable.CircularProgressView_cpvAccentColor, 0xffe1e1e1.toInt()
                )
                // This goes through the percent setter, so refresh already runs during
                // construction.
                percent = getFloat(R.styleable.CircularProgressView_cpvPercent, 0f)
                this@CircularProgressView.animationDuration =
                    getInt(R.styleable.CircularProgressView_cpvAnimationDuration, 500).toLong()
                this@CircularProgressView.startAngle = 270f
                this@CircularProgressView.strokeWidth = getDimensionPixelSize(
                    R.styleable.CircularProgressView_cpvStrokeWidth, dpToPx(context, 21)
                ).toFloat()
            } finally {
                // Recycling in finally returns the TypedArray even when a lookup throws.
                recycle()
            }

            // TypedArray has no alpha, so this sets the view's alpha. The view starts invisible
            // until animateIndeterminate fades it in.
            alpha = 0f
            // Must run after the values above, because createPaints reads the colors and
            // strokeWidth.
            createPaints()
        }
    }

    private fun createPaints() {
        // An alpha of 50 out of 255 makes this paint about 20% opaque.
        mPaintCircle = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            color = circleColor
            alpha = 50
        }

        mPaintWhile = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
        }

        mPaint = Paint().apply {
            isAntiAlias = true
            color = circleColor
            style = Paint.Style.STROKE
            // The qualifier is needed because Paint has its own strokeWidth; without it the
            // paint's value would be assigned to itself.
            strokeWidth = this@CircularProgressView.strokeWidth
            alpha = 0
        }

        mPaintBg = Paint().apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressView.strokeWidth
        }
    }

    fun refresh() {
        invalidate()
        requestLayout()
    }

    fun cancelAnimations() {
        percentAnimator?.cancel()
        // Nulling the fields makes repeated calls, such as a later detach, do nothing.
        percentAnimator = null
        alphaAnimator?.cancel()
        alphaAnimator = null
    }

    override fun onDetachedFromWindow() {
        cancelAnimations()
        super.onDetachedFromWindow()
    }

    @SuppressLint("AnimatorKeep")
    @Keep
    fun animateIndeterminate(restart: Boolean = false) {
        // A restart only makes the view opaque at once, without starting either animator or
        // touching the info layouts.
        if (restart) {
            alpha = 1F
            return
        }
        // Animates percent from its value to the same value in zero time, so the effect is one
        // pass through the setter and thus a refresh. setAutoCancel cancels any running animator
        // on the same target and property.
        percentAnimator = ObjectAnimator.ofFloat(this, "percent", percent, percent).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 0L
            setAutoCancel(true)
            start()
        }

        // The fade-in only runs for a known mode
        val modeApplied = when (mode) {
            MODE_NORM -> {
                // norm shows the compact block, short hides it and full shows the full block. The
                // other block keeps whatever alpha it already had.
                findViewById<ConstraintLayout>(R.id.compactInfoLayout).alpha = 1f
                true
            }
            MODE_SHORT -> {
                findViewById<ConstraintLayout>(R.id.compactInfoLayout).alpha = 0f
                true
            }
            MODE_FULL -> {
                findViewById<ConstraintLayout>(R.id.fullInfoLayout).alpha = 1f
                true
            }
            else -> false
        }
        if (modeApplied) {
            // Each call restarts the fade from 0 to 1 after 100 ms, lasting animationDuration,
            // which is 500 ms unless set in XML.
            alphaAnimator = ObjectAnimator.ofFloat(
                this,
                "alpha", 0f, 1f
            ).apply {
                duration = animationDuration
                setAutoCancel(true)
                startDelay = 100L
                start()
            }
        }
    }

    private var percentAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    @SuppressLint("SetTextI18n")
    fun setRemainedTextView(remainedInt: Int) {
        // Plain toString, so no locale formatting or digit grouping is applied.
        findViewById<TextView>(R.id.remainedText).text = remainedInt.toString()
    }

    fun setSettingsColors(settingsColors: CalendarDayStyle) {
        // Only these three colors change; progressColor and accentColor keep their attribute
        // values.
        circleColor = getColorCompat(context, settingsColors.circleColor)
        secondaryColor = getColorCompat(context, settingsColors.secondaryColor)
        backgroundColor = getColorCompat(context, settingsColors.backgroundColor)
        // The new Paint objects are not the ones held by the current data bundle, so the surface
        // child keeps the old paints until onSizeChanged runs again.
        createPaints()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val paddingWidth = paddingLeft + paddingRight
        val paddingHeight = paddingBottom + paddingTop

        // Full mode leaves 40dp around the ring and the other modes leave 5dp.
        val outerPadding = if (mode == MODE_FULL) dpToPx(context, 40f) else dpToPx(context, 5f)

        // Example: a 400×400 px view, no padding, strokeWidth 20 and outerPadding 40 give (60, 60,
        // 340, 340).
        val rectInner = RectF(
            strokeWidth + outerPadding,
            strokeWidth + outerPadding,
            width - paddingWidth - strokeWidth - outerPadding,
            height - paddingHeight - strokeWidth - outerPadding
        )

        // A square of side strokeWidth centred on the top edge of rectInner; with the numbers
        // above it is (190, 50, 210, 70).
        val rectInner1 = RectF(
            rectInner.centerX() - strokeWidth / 2.0f,
            rectInner.top - strokeWidth / 2.0f,
            rectInner.centerX() + strokeWidth / 2.0f,
            rectInner.top + strokeWidth / 2.0f
        )
        surfaceCircularProgressView = SurfaceCircularProgressView(context)
        data = SurfaceCircularProgressViewData(
            mPaint,
            animationDuration,
            mPaintCircle,
            mPaintWhile,
            rectInner,
            rectInner1,
            strokeWidth,
            (width - paddingWidth).toFloat(),
            (height - paddingHeight).toFloat(),
            mPaintBg,
            percent,
            ringWidth,
            backgroundColor,
            mode
        )
        data?.let { viewData ->
            surfaceCircularProgressView.setData(viewData)
        }
        surfaceCircularProgressView.isOpaque = false
        // Drop the surface view added by an earlier size change
        val c = childCount
        if (c > 0) {
            var i = 0
            while (true) {
                val child = getChildAt(i)
                if (child is SurfaceCircularProgressView) {
                    removeView(child)
                }
                i++
                if (i >= c) {
                    break
                }
            }
        }
        // Added last, so FrameLayout draws it above the inflated layouts.
        addView(surfaceCircularProgressView)
        ready = true
    }

    companion object {
        private const val MODE_FULL = "full"
        private const val MODE_NORM = "norm"
        private const val MODE_SHORT = "short"
    }
}
