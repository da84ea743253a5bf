/*
 * Calls Firebase Remote Config fetch-and-activate and suspends until it completes. It then returns
 * the option PrefUtils holds for the given config. If the fetch task was not successful, it
 * returns that config's default instead.
 */
@file:JvmName("OnboardingRemoteConfigKt")

package com.fensalix.app.remoteconfigs

import com.fensalix.app.App
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.await
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun fetchOption(config: RemoteConfig<*>): RemoteConfigOption {
    val result = App.app.firebaseRemoteConfig
        .fetchAndActivate()
        .await()

    // A cancelled caller gets the default instead of the stored value
    if (!currentCoroutineContext().isActive) {
        return config.default
    }

    return if (result.isSuccessful) {
        PrefUtils.getRemoteConfig(
            App.app,
            config
        )
    } else {
        config.default
    }
}
