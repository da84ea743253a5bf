/*
 * Forwards the Mobile Ads SDK's initialization-complete callback, with its adapter status,
 * unchanged to AdsManagerKt.onMobileAdsInitialized.
 */
package com.fensalix.app.utils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdsManagerKt.onMobileAdsInitialized(initializationStatus);
    }
}
