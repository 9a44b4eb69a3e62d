/*
 * Draws three overlapping gradient-filled circles with drop shadows around the padded centre of
 * the view and, once at least three data entries are set, writes each entry's value and name
 * string inside one circle. onSizeChanged rebuilds the paints, the padded bounds and the gradients
 * in that order, since the gradients are placed from the bounds' centre. onDraw reads all of these
 * and the shared paints. Each circle helper draws at its own offset from the centre and returns
 * that circle's centre, so onDraw can anchor the text there. setData only stores the list, which
 * shows up at the next onDraw.
 */
package com.brisara.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.calorie.data.DataCarbohydrates
import app.ui.ext.trimTrailingZeros
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R

class CarbohydratesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by all three circles, so each helper sets its own shadow and shader before drawing
     * instead of relying on the previous call.
     */
    private lateinit var paint: Paint
    /**
     * Shared by every number and label; onDraw sets size and colour before each drawText because
     * the previous call's settings stay on the paint.
     */
    private lateinit var textPaint: Paint
    private lateinit var rectF: RectF

    /**
     * Null until setData runs; onDraw skips all text while it is null or holds fewer than three
     * entries.
     */
    private var dataCarbohydrates: List<DataCarbohydrates>? = null
    private lateinit var linearGradient1: LinearGradient
    private lateinit var linearGradient2: LinearGradient
    private lateinit var linearGradient3: LinearGradient

    fun drawFirstCircle(canvas: Canvas, cx: Float, r: Float, cy: Float): Pair<Float, Float> {
        // Blur of 10dp with no horizontal shift and a 10dp downward shift, so the shadow falls
        // below the circle.
        paint.setShadowLayer(
            dpToPx(context, 10F),
            0F,
            dpToPx(context, 10F),
            context.getColorCompat(R.color.circle1ShadowColor)
        )
        paint.shader = linearGradient1
        // Moves this circle 50dp left and 15dp down from the centre; the returned pair is where
        // onDraw centres this circle's text.
        val cx2 = cx - dpToPx(context, 50F)
        val cy2 = cy + dpToPx(context, 15F)

        canvas.drawCircle(cx2, cy2, r, paint)
        return Pair(cx2, cy2)
    }

    fun drawSecondCircle(canvas: Canvas, cx: Float, r: Float, cy: Float): Pair<Float, Float> {
        paint.setShadowLayer(
            dpToPx(context, 10F),
            0F,
            dpToPx(context, 10F),
            context.getColorCompat(R.color.circle2ShadowColor))
        paint.shader = linearGradient2

        // Only shifted down, by 50dp; x stays at the centre.
        val cy2 = cy + dpToPx(context, 50F)

        canvas.drawCircle(cx, cy2, r, paint)
        return Pair(cx, cy2)
    }

    fun drawThirdCircle(canvas: Canvas, cx: Float, r: Float, cy: Float): Pair<Float, Float> {
        paint.setShadowLayer(
            dpToPx(context, 10F),
            0F,
            dpToPx(context, 10F),
            context.getColorCompat(R.color.circle3ShadowColor))
        paint.shader = linearGradient3

        // Shifted 27dp right and 25dp up; onDraw calls this last with the largest radius (67dp),
        // so it paints over its overlap with the other two.
        val cx2 = cx + dpToPx(context, 27F)
        val cy2 = cy - dpToPx(context, 25F)

        canvas.drawCircle(cx2, cy2, r, paint)
        return Pair(cx2, cy2)
    }

    fun createGradients() {
        val mCenterX = rectF.centerX()
        val mCenterY = rectF.centerY()
        // With this 60dp diameter, gradients 1 and 2 run from 20dp above the centre to 120dp below
        // it, and gradient 3 runs from 120dp above to 20dp below, so its colours go the other way
        // vertically; MIRROR reflects the colours past those ends.
        val mDiameter = dpToPx(context, 60F)

        linearGradient1 = LinearGradient(
            mCenterX,
            mCenterY - (mDiameter / 3F),
            mCenterX,
            mCenterY + mDiameter * 2F,
            context.getColorCompat(R.color.linearGradient1StartColor),
            context.getColorCompat(R.color.linearGradient1StopColor),
            Shader.TileMode.MIRROR
        )

        linearGradient2 = LinearGradient(
            mCenterX,
            mCenterY - (mDiameter / 3F),
            mCenterX,
            mCenterY + mDiameter * 2F,
            context.getColorCompat(R.color.linearGradient2StartColor),
            context.getColorCompat(R.color.linearGradient2StopColor),
            Shader.TileMode.MIRROR
        )

        linearGradient3 = LinearGradient(
            mCenterX,
            mCenterY - mDiameter * 2F,
            mCenterX,
            mCenterY + (mDiameter / 3F),
            context.getColorCompat(R.color.linearGradient3StartColor),
            context.getColorCompat(R.color.linearGradient3StopColor),
            Shader.TileMode.MIRROR
        )
    }

    fun initPaints() {
        paint = Paint().apply {
            isAntiAlias = true
            // With FILL_AND_STROKE, the 8px stroke is centred on the outline, so each circle
            // reaches 4px beyond its radius.
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 8F
            // The shader set before each circle supplies the fill colour; alpha is 170 of 255.
            color = Color.RED
            alpha = 170
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            // CENTER alignment makes the x given to drawText the middle of the text, so every
            // number and label is centred on its circle's x.
            textAlign = Paint.Align.CENTER
            // Loaded from assets again on every size change, because onSizeChanged calls
            // initPaints each time.
            typeface = Typeface.createFromAsset(context.assets, "fonts/sf_pro_display_bold.otf")
        }
    }

    fun computeBounds() {
        // Example: width 400, paddingLeft 10 and paddingRight 30 give xPad 40 and a right edge of
        // 10 + 360 = 370, so centerX is 190.
        val xPad: Int = paddingLeft + paddingRight
        val yPad: Int = paddingBottom + paddingTop
        rectF = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (paddingLeft + (width - xPad)).toFloat(),
            (paddingTop + (height - yPad)).toFloat()
        )
    }


    /**
     * Reads lateinit fields set in onSizeChanged; drawing before that first call would throw
     * UninitializedPropertyAccessException.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cX = rectF.centerX()
        val cY = rectF.centerY()
        val radius1 = dpToPx(context, 46F)
        val radius2 = dpToPx(context, 33F)
        val radius3 = dpToPx(context, 67F)

        val rect1 = drawFirstCircle(canvas, cX, radius1, cY)
        val rect2 = drawSecondCircle(canvas, cX, radius2, cY)
        val rect3 = drawThirdCircle(canvas, cX, radius3, cY)

        // Only size >= 3 decides, and entries past index 2 are ignored; entry 1 goes to the first
        // circle, entry 0 to the second and entry 2 to the third.
        if (dataCarbohydrates != null && dataCarbohydrates!!.isNotEmpty() && dataCarbohydrates!!.size >= 3) {
            val fat = dataCarbohydrates!![1]
            val protein = dataCarbohydrates!![0]
            val carbs = dataCarbohydrates!![2]

            // Paint number into the first (left) circle, in white again after the last draw's
            // dimmed labels
            textPaint.color = Color.WHITE
            textPaint.textSize = dpToPx(context, 20F)
            // drawText's y is the baseline, so each number sits just above its circle's centre.
            canvas.drawText(fat.value.toString().trimTrailingZeros(), rect1.first, rect1.second, textPaint)

            // Paint number into the second (lower-middle) circle
            textPaint.textSize = dpToPx(context, 19F)
            canvas.drawText(protein.value.toString().trimTrailingZeros(), rect2.first, rect2.second, textPaint)

            // Paint number into the third (upper right) circle
            textPaint.textSize = dpToPx(context, 31F)
            canvas.drawText(carbs.value.toString().trimTrailingZeros(), rect3.first, rect3.second, textPaint)

            // Paint text into the first (left) circle
            textPaint.apply {
                color = context.getColorCompat(R.color.white_70)
                textSize = dpToPx(context, 13F)
            }
            // Labels sit 1.2 text sizes below the centre: the 13dp labels drop 15.6dp, and the
            // 17dp third label drops 20.4dp.
            canvas.drawText(context.getString(fat.nameStringId), rect1.first, rect1.second + (textPaint.textSize * 1.2F), textPaint)

            // Paint text into the second (lower-middle) circle
            textPaint.textSize = dpToPx(context, 13F)
            canvas.drawText(context.getString(protein.nameStringId), rect2.first, rect2.second + (textPaint.textSize * 1.2F), textPaint)

            // Paint text into the third (upper right) circle
            textPaint.textSize = dpToPx(context, 17F)
            canvas.drawText(context.getString(carbs.nameStringId), rect3.first, rect3.second + (textPaint.textSize * 1.2F), textPaint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        initPaints()
        computeBounds()
        createGradients()
    }

    fun setData(dataCarbohydrates: List<DataCarbohydrates>) {
        this.dataCarbohydrates = dataCarbohydrates
    }
}
