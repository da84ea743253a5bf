package com.fensalix.app.utils

import android.content.Context

// Runs the call when the stored app version is missing or older than this build's version code (1491),
// and stores the new version only when the call returns true.
object UpdateDetector {
    @JvmStatic
    fun doOnUpdate(context: Context, call: () -> Boolean) {
        val currentVersion: Int = PrefUtils.getCurrentAppVersion(context)
        if (0 == currentVersion || 1491 > currentVersion) {
            // If call returns false, the version is not saved, and call runs again on the next
            // check.
            if (call()) updateVersion(context)
        }
    }

    @JvmStatic
    private fun updateVersion(context: Context) {
        PrefUtils.setCurrentAppVersion(context, 1491)
    }
}
