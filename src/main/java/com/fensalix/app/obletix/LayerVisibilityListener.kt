package com.fensalix.app.obletix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.fensalix.app.widgets.ObletixRecyclerView

/**
 * LayerVisibilityListener hides the [recyclerView] after the end of the animation
 * unless [ObletixHostFragment.isViewDestroyed] returns true
 */
private class LayerVisibilityListener(
    private val fragment: ObletixHostFragment,
    private val recyclerView: ObletixRecyclerView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The view may be destroyed before the animation ends, and then the recycler is left
        // untouched.
        if (fragment.isViewDestroyed()) {
            return
        }
        recyclerView.visibility = View.GONE
    }
}
