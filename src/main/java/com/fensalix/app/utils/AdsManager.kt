// A plain stand-in for the app's interstitial-ad manager: the ad service behind it (Google Mobile
// Ads) is not served here, so no ad is ever loaded or shown and every caller goes straight on.
package com.fensalix.app.utils

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import io.reactivex.Single
import timber.log.Timber

class AdsManager {
    /** Loads nothing: there is no ad service. */
    suspend fun loadInterstitialAd(activity: Activity) = Unit

    /** Loads nothing: there is no ad service. */
    suspend fun loadAds(activity: Activity) = Unit

    /** True when an ad was shown; none ever is. */
    suspend fun showInterstitialAd(activity: Activity): Boolean = false

    /** Emits once the ad is closed, or at once with false when none is shown, as here. */
    fun showInterstitialAdSingle(activity: Activity): Single<Boolean> = Single.just(false)
}

fun initializeMobileAds(context: Context) {
    MobileAds.initialize(context, AdsInitializationListener())
}

fun onMobileAdsInitialized(initializationStatus: InitializationStatus) {
    Timber.d("Mobile ads initialized: %d adapters", initializationStatus.adapterStatusMap.size)
}
