/*
 * Group summary whose data-class equality compares all eight fields, as FeedItemGroup relies on.
 */
package com.fensalix.app.feed.models

data class SimpleFeedGroup(
    val id: String, val name: String?,
    val ownerId: String?,
    val memberCount: Int,
    val image: String?,
    val description: String?,
    val type: String?, val isPrivate: Boolean
)
