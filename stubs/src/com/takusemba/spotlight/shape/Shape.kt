// Stands in for Spotlight's Shape (com.takusemba.spotlight, not served): the hole a target cuts.
package com.takusemba.spotlight.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {
    val duration: Long
    val interpolator: TimeInterpolator

    /** Draws the shape around [point], grown to [value] (0 to 1). */
    fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)
}
