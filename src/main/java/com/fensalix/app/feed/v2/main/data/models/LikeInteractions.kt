/*
 * Holds a like count for one object; both values may be null.
 */
package com.fensalix.app.feed.v2.main.data.models

data class LikeInteractions(
    val objectId: String?,
    val likes: Int?,
)
