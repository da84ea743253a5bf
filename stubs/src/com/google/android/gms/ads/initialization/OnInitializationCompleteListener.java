// Stands in for Google Mobile Ads (com.google.android.gms.ads, not served), an ad service.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
