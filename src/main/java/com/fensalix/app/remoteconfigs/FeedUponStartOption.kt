package com.fensalix.app.remoteconfigs

/**
 * The main feed tab shown first: ForYou opens page 1, the other option page 0. key is the value
 * stored under feed_upon_start.
 */
enum class FeedUponStartOption(override val key: String) : RemoteConfigOption {
    Following("following"),
    ForYou("foryou")
}
