/*
 * Maps animation progress through Utils.calculateCubicEaseInEaseOut with a fixed 800 argument,
 * returned as Float.
 */
package com.fensalix.app.activities

import android.animation.TimeInterpolator
import com.fensalix.app.utils.Utils

class CubicEaseInterpolator: TimeInterpolator {

    override fun getInterpolation(input: Float): Float {
        return Utils.calculateCubicEaseInEaseOut(input, 800).toFloat()
    }
}
