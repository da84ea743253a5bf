package com.fensalix.app.obletix

import com.airbnb.lottie.LottieAnimationView
import com.takusemba.spotlight.OnSpotlightListener

/**
 * [AddIconSpotlightListener] is used for executing actions according to the spotlight states
 *
 * [a] plays the animation and blocks back press of activity
 * [b] resets the animation, resumes back press of activity and calls [ObletixHostActivity.showSpotlightTutorial]
 */
private class AddIconSpotlightListener(
    private val animationView: LottieAnimationView,
    private val activity: ObletixHostActivity
) : OnSpotlightListener {
    override fun a() {
        animationView.d()
        // Back press stays blocked until b runs and releases it.
        activity.backPressBlocked = true
    }

    override fun b() {
        animationView.E = false
        animationView.A.l()
        // Progress goes back to 0 so the next run starts from the first frame.
        animationView.setProgress(0f)
        activity.backPressBlocked = false
        activity.showSpotlightTutorial()
    }
}
