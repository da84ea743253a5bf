/*
 * Hides the fashion reaction panel with GONE once the close animation finishes, so it stops taking
 * layout space.
 */
package com.fensalix.app.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CloseFashionReactionListener(private val fragment: ProfileFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.clFashionReaction!!.visibility = View.GONE
    }
}
