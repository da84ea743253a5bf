/*
 * Sets the given FrameLayout to GONE when its animator ends, a cancelled animation included, so
 * the layout no longer takes space.
 */
package com.fensalix.app.itemcollections

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout

internal class MigratedButtonAnimationListener(private val layout: FrameLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
    }
}
