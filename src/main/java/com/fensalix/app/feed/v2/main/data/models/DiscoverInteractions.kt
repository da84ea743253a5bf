/*
 * Holds a reshare count for one object; both values may be null.
 */
package com.fensalix.app.feed.v2.main.data.models

data class DiscoverInteractions(
    val objectId: String?,
    val reshares: Int?,
)
