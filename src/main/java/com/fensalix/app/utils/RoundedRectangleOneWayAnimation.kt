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
 * Rounded rectangular focus shape.
 */
class RoundedRectangleOneWayAnimation @JvmOverloads constructor(
    private val height: Float,
    private val width: Float,
    private val radius: Float,
    override val duration: Long = DEFAULT_DURATION,
    override val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
) : Shape {

    /**
     * Value from the previous draw. It starts at 1, so a first frame with value at most 1 is not
     * growing and is drawn full size.
     */
    var lastValue = 1f

    var isForward = false

    companion object {
        /** default focus animation duration  */
        val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)

        /** default focus animation interpolator  */
        val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2f)
    }

    /**
     * Draws this rounded rectangle centered on [point]. While the animation value grows,
     * the rectangle is scaled by it; otherwise it is drawn at full size.
     *
     * @param canvas [Canvas] to draw this shape
     * @param point [PointF] to display the focus
     * @param value animation value: between [0f..1f]
     * @param paint [Paint] for this shape's background
     */
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {

        // Only a strictly larger value counts as growing; an equal value keeps the full size.
        isForward = value > lastValue

        // Example: width 200, value 0.25 while growing gives halfWidth 25, a 50-wide rectangle;
        // otherwise halfWidth stays 100.
        val reveal = if (isForward) value else 1f

        val halfWidth = width / 2 * reveal
        val halfHeight = height / 2 * reveal

        val rect = RectF(
            point.x - halfWidth,
            point.y - halfHeight,
            point.x + halfWidth,
            point.y + halfHeight
        )


        // At value 0 the reveal falls back to 1, so without this check a full-size rectangle would
        // be drawn instead of none.
        if (value != 0F) {
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        lastValue = value
    }


}
