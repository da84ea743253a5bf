/*
 * Challenge details where only objectId is required; owner, text and image may be null.
 */
package com.fensalix.app.feed.v2.main.data.models

data class PostChallengeData(
    val objectId: String,
    val owner: FeedUser?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
)
