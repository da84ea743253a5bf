/*
 * Applies each ValueAnimator tick to an ObletixBottomBar, and kind chooses the effect. Kind 0
 * cross-fades the expanded and collapsed views and widens the end container's margin. Kind 1
 * recolors the first tab label, and any other kind recolors the second.
 */
package com.fensalix.app.obletix

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class BottomBarAnimatorListener(val bottomBar: ObletixBottomBar, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                // 0 = collapsed, 1 = expanded
                val floatValue = valueAnimator.animatedValue as Float
                bottomBar.binding.expandedView.setVisibility(if (floatValue == 0.0f) View.GONE else View.VISIBLE)
                // The expanded extra view stays hidden until the bar is initialized, even when it
                // is fully expanded.
                bottomBar.binding.expandedExtraView.setVisibility(if (floatValue == 0.0f || !bottomBar.initialized) View.GONE else View.VISIBLE)
                bottomBar.binding.collapsedView.setVisibility(if (floatValue == 1.0f) View.GONE else View.VISIBLE)
                bottomBar.binding.collapsedExtraView.setVisibility(if (floatValue != 1.0f) View.VISIBLE else View.GONE)
                bottomBar.binding.expandedView.setAlpha(floatValue)
                bottomBar.binding.expandedExtraView.setAlpha(floatValue)
                bottomBar.binding.collapsedExtraView.setAlpha(1 - floatValue)
                bottomBar.binding.collapsedView.setAlpha(1 - floatValue)
                val marginLayoutParams = bottomBar.binding.endContainer.getLayoutParams() as ConstraintLayout.LayoutParams
                // The margin grows by up to two thirds of the base margin. For example, with
                // tabMarginEnd 30 it is 30 at 0, 40 at 0.5 and 50 at 1.
                marginLayoutParams.setMarginEnd(bottomBar.tabMarginEnd + (bottomBar.tabMarginEnd / 1.5 * floatValue).toInt())
                bottomBar.binding.endContainer.setLayoutParams(marginLayoutParams)
            }
            // Kinds other than 0 need an animator that produces Int colors.
            1 -> bottomBar.binding.firstTabLabel.setTextColor(valueAnimator.animatedValue as Int)
            else -> bottomBar.binding.secondTabLabel.setTextColor(valueAnimator.animatedValue as Int)
        }
    }
}
