package com.fensalix.app.activities

/** Coroutine body launched from onCreate that loads the interstitial ad. */
internal suspend fun loadInterstitialAd(activity: CanvasObletixActivity) {
    // Any exception from the ads manager propagates to the coroutine that launched this.
    activity.adsManager.loadInterstitialAd(activity)
}
