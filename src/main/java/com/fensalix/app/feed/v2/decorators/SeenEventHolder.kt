package com.fensalix.app.feed.v2.decorators

import java.util.Collections
import java.util.LinkedHashSet

/**
 * Interface indicating the receiver is able to hold [T] that were shown to the user
 */
interface SeenEventHolder<T> {
    /**
     * [MutableSet] of seen [T]
     */
    val seenItems: MutableSet<T>

    /**
     * Default implementation of [SeenEventHolder] backed by a synchronized set with an initial capacity of 200
     */
    class Default<T> : SeenEventHolder<T> {
        // Single calls are synchronized, but iteration needs a manual lock on the set. Insertion
        // order is kept, and 200 is only the starting capacity, not a limit.
        override val seenItems: MutableSet<T> = Collections.synchronizedSet(LinkedHashSet<T>(200))
    }
}
