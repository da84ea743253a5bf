// Stands in for Spotlight's Target (not served): where the hole goes, its shape and the view over it.
package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.Shape

class Target(val anchor: PointF, val shape: Shape, val overlay: View?) {
    class Builder {
        private var anchor = PointF(0f, 0f)
        private var shape: Shape = Circle(100f)
        private var overlay: View? = null

        fun setAnchor(anchor: PointF): Builder = apply { this.anchor = anchor }
        fun setShape(shape: Shape): Builder = apply { this.shape = shape }
        fun setOverlay(overlay: View): Builder = apply { this.overlay = overlay }
        fun build() = Target(anchor, shape, overlay)
    }
}
