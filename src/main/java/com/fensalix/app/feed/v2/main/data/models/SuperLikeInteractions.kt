/*
 * Super-like counts for one object, where every field may be null.
 */
package com.fensalix.app.feed.v2.main.data.models

data class SuperLikeInteractions(
    val objectId: String?,
    val superlikeCount: Int?,
    val superlikesRemaining: Int?
)
