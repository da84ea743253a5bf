package androidx.graphics.shapes

import kotlin.math.abs

/**
 * This is a custom implementation of FindMinimumFunction, which returns the angle-based difference
 * between a given point on a cubic and a target angle relative to an angle measurer.
 *
 * The distance function for a cubic is the difference between the angle of cubic.c(t) and targetAngle.
 */
internal class a_2(
    @JvmField val cubic: Cubic,
    @JvmField val angleMeasurer: AngleMeasurer,
    @JvmField val angleOffset: Float,
    @JvmField val targetAngle: Float
) : FindMinimumFunction {
    /**
     * Scores parameter t by how far the angle of cubic.c(t), taken around the measurer's point and
     * shifted by angleOffset, lies from targetAngle.
     */
    override fun a(t: Float): Float {
        val point = cubic.c(t)
        val angle = Utils.a(
            point.d - angleMeasurer.a,
            point.e - angleMeasurer.b)
        val adjustedAngle = Utils.d(angle - angleOffset, Utils.c)
        // The absolute value keeps the score non-negative, so zero marks an exact angle match.
        return abs(adjustedAngle - targetAngle)
    }
}
