package com.fensalix.app.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports handled exceptions: always to the log, and to Crashlytics once Firebase is set up.
 */
object CrashUtils {

    private const val TAG = "CrashUtils"

    @JvmStatic
    fun init() {
        crashlytics()?.setCrashlyticsCollectionEnabled(true)
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        if (throwable == null) return
        Log.e(TAG, throwable.message, throwable)
        crashlytics()?.recordException(throwable)
    }

    // getInstance throws while no FirebaseApp is initialised (tests, a process without Firebase).
    private fun crashlytics(): FirebaseCrashlytics? =
        runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()
}
