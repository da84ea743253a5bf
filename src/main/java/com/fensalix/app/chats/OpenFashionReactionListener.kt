/*
 * When the animator it listens to ends, re-lays out ChatActivity's reaction panel to the
 * content_chat_base_expand constraints with a 150 ms overshooting transition, mirroring the 200 ms
 * collapse in animateFashionReactionClosing.
 */
package com.fensalix.app.chats

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AnticipateOvershootInterpolator

import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.fensalix.app.R

class OpenFashionReactionListener(
    private val activity: ChatActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        val set: TransitionSet = AutoTransition()
        set.setDuration(150)
        set.setInterpolator(AnticipateOvershootInterpolator(1f))
        val constraintSet = ConstraintSet()

        // Reads activity.clFashionReaction, so that view must be initialised before the animation
        // ends.
        constraintSet.clone(activity, R.layout.content_chat_base_expand)

        TransitionManager.beginDelayedTransition(activity.clFashionReaction, set)
        constraintSet.applyTo(activity.clFashionReaction)
    }
}
