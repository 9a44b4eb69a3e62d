/*
 * An animated circular progress ring, drawn on a background thread into a TextureView. When the
 * texture becomes available, the view wraps it in a new Surface and starts a DrawThread that reads
 * the data given to setData. It then starts an ObjectAnimator that drives the "DrawThreadProgress"
 * property from 0 to the configured percent. The thread keeps redrawing the ring from its current
 * progress until running is cleared. stopAndJoin clears it and waits, both when the animation ends
 * and when the texture is destroyed. setData must run before the texture becomes available,
 * because the lateinit data is read at that point.
 */
package com.brisara.ui.views

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

import androidx.annotation.Keep

import app.ui.ext.addAnimationEndAction
import app.image.setSurfaceTextureCallbacks
import app.ui.ads.SurfaceCircularProgressViewData

import kotlin.math.cos
import kotlin.math.sin

@SuppressLint("ViewConstructor")
class SurfaceCircularProgressView constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0)
    : TextureView(context) {

    private lateinit var surfaceCircularProgressViewData : SurfaceCircularProgressViewData

    private lateinit var drawThread : DrawThread

    init {
        setSurfaceTextureCallbacks(
            { _: SurfaceTexture ->
                drawThread = DrawThread(Surface(surfaceTexture), surfaceCircularProgressViewData)
                drawThread.progress = 0f

                // running must be true before start, or run() leaves its loop at once and draws
                // nothing.
                drawThread.running = true

                drawThread.start()
                animateDrawThreadProgress()
            },
            {
                stopAndJoin()
                // Each availability makes a new Surface for its draw thread; it goes with the texture.
                drawThread.surface.release()
            }
        )
    }

    @Suppress("unused")
    @SuppressLint("AnimatorKeep")
    @Keep
    private fun animateDrawThreadProgress(){
        // The property name is resolved by reflection to setDrawThreadProgress, which is why that
        // setter is kept.
        ObjectAnimator.ofFloat(this,
            "DrawThreadProgress",
            0f, surfaceCircularProgressViewData.percent)
            .apply{
                // Stopping the thread at the end leaves the last drawn frame on screen.
                addAnimationEndAction { stopAndJoin() }
                duration = surfaceCircularProgressViewData.duration
                setAutoCancel(true)
                startDelay = 100
            }
            .start()
    }

    @Suppress("unused")
    @Keep
    private fun setDrawThreadProgress(progress: Float){
        this.drawThread.progress = progress
    }

    fun stopAndJoin(){
        // Guards the case where the texture is destroyed before it ever became available, so no
        // thread exists yet.
        if (::drawThread.isInitialized){
            drawThread.running = false

            var retry = true
            // An interrupted join is retried, so the method returns only after the thread has
            // exited.
            while (retry) {
                try {
                    drawThread.join()
                    retry = false
                } catch (e: InterruptedException) {
                }
            }

        }
    }

    fun setData(surfaceCircularProgressViewData: SurfaceCircularProgressViewData) {
        this.surfaceCircularProgressViewData = surfaceCircularProgressViewData
    }

    class DrawThread(surfaceHolder: Surface, surfaceCircularProgressViewData : SurfaceCircularProgressViewData) : Thread(){
        @Volatile
        var running = false
        var progress = 0f

        val surface = surfaceHolder
        private val data = surfaceCircularProgressViewData

        private val rect = RectF()

        /**
         * Canvas angles run clockwise from three o'clock, so 270 puts the start of the ring at the
         * top.
         */
        private var startAngle = 270f

        companion object

        /**
         * Maps percent to degrees at 3.6 per percent and finds the point on the circle clockwise
         * from the top. For example, 25 gives 90°, so x = centerX + d and y = centerY, the right
         * side.
         */
        fun getIndicatorPosition() : Triple<Float, Double, Double> {
            val _angle = 3.6f * progress

            val d = (data.ovalRect.bottom - data.ovalRect.top) / 2

            val _angle_cos = cos(Math.toRadians(_angle.toDouble()))
            val _angle_sin = sin(Math.toRadians(_angle.toDouble()))

            val x = data.ovalRect.centerX() + _angle_sin * d
            val y = data.ovalRect.centerY() - _angle_cos * d

            return Triple(_angle, x, y)
        }

        @Keep
        private fun setDrawArcProgress(canvas: Canvas, progress: Float){

            data.paint.alpha = 50
            // The received value is already an angle in degrees. It is split into 100 equal
            // segments. Alpha rises from 52 to 248 in steps of 2, and the last segment is forced
            // to 255, so the tail fades in toward a solid head.
            val step_angle = progress/100f

            var _angle = startAngle

            var idx = 0

            while (idx < 100) {
                data.paint.alpha+=2
                if (idx == 99) data.paint.alpha = 255

                canvas.drawArc(data.ovalRect, _angle, step_angle, false, data.paint)

                _angle += step_angle
                idx++
            }
        }

        override fun run() {
            while (running) {
                if (surface.isValid) {
                    var canvas: Canvas? = null;
                    try {
                        // Passing null locks the whole surface for this frame.
                        canvas = surface.lockCanvas(null);
                        synchronized(surface) {
                            // CLEAR mode wipes the previous frame to transparent, whatever the
                            // colour argument.
                            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)

                            canvas.drawArc(data.ovalRect, 0f, 360f, false, data.bgPaint)

                            val (angle, x, y) = getIndicatorPosition()
                            // At zero progress only the background ring is drawn.
                            if (!angle.isNaN() && angle != 0f) {
                                setDrawArcProgress(canvas, angle)

                                data.circlePaint.alpha = 50
                                // The sweep from 90 to 270 draws the left half of startRect as a
                                // faint cap at the ring's start.
                                canvas.drawArc(data.startRect, 90f, 180f, false, data.circlePaint)

                                val circleRadius = (data.strokeWidth / 2)
                                rect.left = x.toFloat() - circleRadius
                                rect.right = x.toFloat() + circleRadius
                                rect.top = y.toFloat() - circleRadius
                                rect.bottom = y.toFloat() + circleRadius

                                data.circlePaint.alpha = 190
                                // Starting at angle − 90 puts the half-circle cap on the leading
                                // side of the indicator. For example, at 90° it sweeps from 0 to
                                // 180.
                                canvas.drawArc(rect, angle - 90, 180f, false, data.circlePaint)

                                // Only the "full" style adds the white dot on the indicator.
                                if (data.typeStyle == "full")
                                    canvas.drawCircle(
                                        x.toFloat(),
                                        y.toFloat(),
                                        data.strokeWidth / 3,
                                        data.whitePaint
                                    )
                            }
                        }

                    } catch (e: Exception) {

                    }
                    finally {
                        // do this in a finally so that if an exception is thrown
                        // during the above, we don't leave the Surface in an
                        // inconsistent state
                        if (canvas != null)
                            // Unlocking posts the drawn frame to the screen.
                            surface.unlockCanvasAndPost(canvas)
                    }
                }
            }
        }
    }
}
