// Stands in for Google Mobile Ads (com.google.android.gms.ads, not served), an ad service:
// initialization completes at once, with no adapters, and no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(InitializationStatus.NONE);
    }
}
