/*
 * Pairs a remote-config key with its allowed options and a fallback option, defaulting to
 * feed-upon-start.
 */
package com.fensalix.app.remoteconfigs

data class RemoteConfig<out T : RemoteConfigOption>(

    val key: String = RemoteConfigConstants.ON_BOARD_FEED_UPON_START,

    val values: List<T>,

    val default: RemoteConfigOption = FeedUponStartOption.ForYou,

    )
