/*
 * Slides RecyclerView items sideways by a quarter of the root view's width while fading them.
 * Removed items move right and fade out. Added items start offset to the right and transparent,
 * then slide back and fade in. prepareForAdd sets that start state, so it must run before
 * animateAddImpl, which only animates back to translation 0 and alpha 1.
 */
package com.fensalix.app.itemcollections.itemAnimator

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class FadeInRightAnimator : BaseItemAnimator() {
    final override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animate = view.animate()
        // A root view 1080 px wide gives a shift of 270 px.
        val translation = view.rootView.width * 0.25f
        animate.translationX(translation)
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(animate.interpolator)
            .setListener(DefaultRemoveAnimatorListener(this, holder))
            .setStartDelay(abs((holder.z * removeDuration) / 4))
            .start()
    }

    final override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.translationX = view.rootView.width * 0.25f
        view.alpha = 0f
    }

    final override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animate = holder.itemView.animate()
        animate.translationX(0f)
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(animate.interpolator)
            .setListener(DefaultAddAnimatorListener(this, holder))
            .setStartDelay(abs((holder.g() * addDuration) / 4))
            .start()
    }
}
