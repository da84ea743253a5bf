// Stands in for Firebase In-App Messaging's display logging (not served).
package com.google.firebase.inappmessaging.display.internal;

import android.util.Log;

public class Logging {
    public static void loge(String message) {
        Log.e("FIAM.Display", message);
    }
}
