/*
 * Keeps a shared list of remote configs; creating feedUponStartConfig adds it to configs when the
 * object is first used.
 */
package com.fensalix.app.remoteconfigs

object OnBoardingRemoteConfig {

    val configs = arrayListOf<RemoteConfig<out RemoteConfigOption>>()

    val feedUponStartConfig = RemoteConfig(
        values = FeedUponStartOption.values().toList()
    ).also {
        configs.add(it as RemoteConfig<out RemoteConfigOption>)
    }

}
