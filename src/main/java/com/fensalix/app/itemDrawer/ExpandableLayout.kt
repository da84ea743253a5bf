package com.fensalix.app.itemDrawer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A container that folds its content away: the expansion runs from 0 (folded) to 1 (open) and
 * scales the measured height. It starts open. With updateVisibility, a folded layout is GONE.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var expansion = 1f
    private var animator: ValueAnimator? = null

    fun isExpanded() = expansion > 0f

    fun setExpanded(expanded: Boolean, animate: Boolean, updateVisibility: Boolean) {
        val target = if (expanded) 1f else 0f
        animator?.cancel()
        if (!animate) return setExpansion(target, updateVisibility)
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            addUpdateListener { setExpansion(it.animatedValue as Float, updateVisibility) }
            start()
        }
    }

    fun setExpansion(value: Float, updateVisibility: Boolean) {
        expansion = value
        if (updateVisibility) visibility = if (value == 0f) GONE else VISIBLE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredHeight * expansion).roundToInt())
    }
}
