/*
 * Draws a fixed-size rounded rectangle whose center moves from the initial point toward the target
 * point as the animation value rises, and stays on the target when the value falls or holds. The
 * fields keep the previous frame's value, so each draw depends on the call before it.
 */
package com.fensalix.app.utils

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import com.takusemba.spotlight.shape.Shape
import java.util.concurrent.TimeUnit

/**
 * A [Shape] that is drawn as a rounded rectangle.
 *
 * The rectangle uses its own width and height and slides from ([initialX], [initialY]) towards the target point.
 */
class SlidingRoundedRectangleShape @JvmOverloads constructor(
    private val initialX: Float,
    private val initialY: Float,
    private val height: Float,
    private val width: Float,
    private val radius: Float,
    override val duration: Long = DEFAULT_DURATION,
    override val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
) : Shape {

    var isForward: Boolean = false
    var lastValue = 1f

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        // This compares against the previous frame. Since lastValue starts at 1, the first call
        // counts as forward only if value exceeds 1.
        isForward = value > lastValue
        val newValue = if (isForward) {
            (value)
        } else {
            1f
        }

        val halfWidth = width / 2
        val halfHeight = height / 2
        // Example: with initial point (0,0), target (100,200) and a forward value of 0.5, the
        // center is at (50,100), with edges half the width and half the height on either side.
        val rectF = RectF(
            newValue * (point.x - initialX) + initialX - halfWidth,
            newValue * (point.y - initialY) + initialY - halfHeight,
            newValue * (point.x - initialX) + initialX + halfWidth,
            newValue * (point.y - initialY) + initialY + halfHeight
        )
        // A value of 0 draws nothing, but lastValue is still updated below.
        if (value != 0.0f) {
            canvas.drawRoundRect(rectF, radius, radius, paint)
        }
        lastValue = value
    }

    companion object {
        val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)
        val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2f)
    }
}
