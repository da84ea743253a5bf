package com.fensalix.app.obletix

import com.airbnb.lottie.LottieAnimationView
import com.takusemba.spotlight.OnSpotlightListener

/**
 * [AddIconSpotlightListener] is used for executing actions according to the spotlight states
 *
 * [onStarted] plays the animation and blocks back press of activity
 * [onEnded] resets the animation, resumes back press of activity and calls [ObletixHostActivity.showSpotlightTutorial]
 */
internal class AddIconSpotlightListener(
    private val animationView: LottieAnimationView,
    private val activity: ObletixHostActivity
) : OnSpotlightListener {
    override fun onStarted() {
        animationView.playAnimation()
        // Back press stays blocked until onEnded runs and releases it.
        activity.backPressBlocked = true
    }

    override fun onEnded() {
        animationView.cancelAnimation()
        // Progress goes back to 0 so the next run starts from the first frame.
        animationView.setProgress(0f)
        activity.backPressBlocked = false
        activity.showSpotlightTutorial()
    }
}
