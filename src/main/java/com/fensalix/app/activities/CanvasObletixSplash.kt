package com.fensalix.app.activities

import android.view.View
import kotlinx.coroutines.delay

/**
 * Handles the splash screen display and the interstitial ad after the activity resumes.
 */
internal suspend fun CanvasObletixActivity.runSplashScreen() {
    // Show splash screen
    splashScreenContainer.visibility = View.VISIBLE

    // Wait 1 second
    delay(1000)

    // Show an interstitial ad when coming from the swipe obletix
    val fromSwipeObletix = intent?.extras?.getBoolean("key_from_swipe_obletix", false) ?: false
    // The flag is false when the intent, its extras or the key is missing, so no ad is shown then.
    if (fromSwipeObletix) {
        adsManager.showInterstitialAd(this)
    }

    // Hide splash screen
    splashScreenContainer.visibility = View.GONE
}
