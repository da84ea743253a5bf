// Stands in for Spotlight (com.takusemba.spotlight, not served): a coloured layer over the
// activity with each target's shape cut out of it and the target's overlay view on top, one target
// after another.
package com.takusemba.spotlight

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

/**
 * Unlike Spotlight, finish here removes the layer at once, with no fade-out, before calling
 * onEnded, and next opens the following target's hole without first shrinking the current one.
 */
class Spotlight private constructor(
    private val container: ViewGroup,
    private val layer: Layer,
    private val targets: List<Target>,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?,
) {
    private var index = -1

    fun start() {
        if (index >= 0) return
        container.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layer.alpha = 0f
        layer.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
        listener?.onStarted()
        next()
    }

    /** Shows the next target, or ends when none is left. */
    fun next() {
        index++
        if (index >= targets.size) finish() else layer.show(targets[index])
    }

    fun finish() {
        if (layer.parent == null) return
        layer.animator?.cancel()
        container.removeView(layer)
        listener?.onEnded()
    }

    private class Layer(context: Context, private val color: Int) : FrameLayout(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private var target: Target? = null
        private var value = 0f
        var animator: ValueAnimator? = null

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
        }

        fun show(target: Target) {
            this.target = target
            removeAllViews()
            target.overlay?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = target.shape.duration
                interpolator = target.shape.interpolator
                addUpdateListener { value = it.animatedValue as Float; invalidate() }
                start()
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(color)
            target?.let { it.shape.draw(canvas, it.anchor, value, clear) }
        }
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var duration = 1000L
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var color = Color.argb(0x80, 0, 0, 0)
        private var listener: OnSpotlightListener? = null

        fun setTargets(vararg targets: Target): Builder = apply { this.targets = targets.toList() }
        fun setBackgroundColor(color: Int): Builder = apply { this.color = color }
        fun setDuration(duration: Long): Builder = apply { this.duration = duration }
        fun setAnimation(interpolator: TimeInterpolator): Builder = apply { this.interpolator = interpolator }
        fun setOnSpotlightListener(listener: OnSpotlightListener): Builder = apply { this.listener = listener }

        fun build(): Spotlight {
            require(targets.isNotEmpty()) { "targets should not be empty" }
            val container = activity.window.decorView as ViewGroup
            return Spotlight(container, Layer(activity, color), targets, duration, interpolator, listener)
        }
    }
}
