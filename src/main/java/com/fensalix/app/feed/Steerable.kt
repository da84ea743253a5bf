package com.fensalix.app.feed

/** Something that can steer the UI to a particular position in a feed. */
interface Steerable {
    fun steerToPosition(position: Int)
}
