// Stands in for Google Mobile Ads (com.google.android.gms.ads, not served), an ad service: the
// status that initialization reports; no mediation adapter is ever present.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();

    InitializationStatus NONE = Collections::emptyMap;
}
