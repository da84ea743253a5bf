/*
 * After the opening animation ends, this morphs the reaction panel into the constraints of
 * fragment_profile_reaction_screen using a 150 ms AutoTransition with an overshoot interpolator.
 */
package com.fensalix.app.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.fensalix.app.R

class OpenFashionReactionListener(private val fragment: ProfileFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val transition = AutoTransition()
        transition.duration = 150
        transition.interpolator = AnticipateOvershootInterpolator(1.0f)
        val constraintSet = ConstraintSet()
        constraintSet.clone(fragment.context, R.layout.fragment_profile_reaction_screen)

        // The delayed transition must start before applyTo, so the constraint change is captured
        // and animated instead of jumping.
        TransitionManager.beginDelayedTransition(fragment.clFashionReaction!!, transition)
        constraintSet.applyTo(fragment.clFashionReaction!!)
    }
}
