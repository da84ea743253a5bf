/*
 * On every animator frame, casts the held object according to kind and hands it a progress value.
 * Only kind 0 receives the animator's raw animated value, so the animator's configured start and
 * end values matter there. Kinds 1 and 2 get the 0 to 1 fraction of elapsed time.
 */
package com.fensalix.app.itemDrawer

import android.animation.ValueAnimator

// Routes animator updates to the target chosen by kind: 0 ExpandableLayout, 1 ItemCategoryViewHolder, else NoIconCategoryViewHolder
internal class AnimationUpdateRouter(private val kind: Int, private val vh: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (vh as ExpandableLayout).setExpansion(
                    animation.animatedValue as Float,
                    true
                )
            }
            // animatedFraction runs from 0 to 1 whatever values the animator was built with, and
            // back down from 1 to 0 while it plays in reverse.
            1 -> {
                (vh as ItemCategoryViewHolder).progressSetter.invoke(animation.animatedFraction)
            }
            else -> {
                (vh as NoIconCategoryViewHolder).selectionAnimation(animation.animatedFraction)
            }
        }
    }
}
