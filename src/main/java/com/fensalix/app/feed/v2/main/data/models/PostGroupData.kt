/*
 * Group summary shown inside a group post, including membership size and privacy.
 */
package com.fensalix.app.feed.v2.main.data.models

data class PostGroupData(
    val objectId: String,
    val name: String?,
    val memberCount: Int,
    val image: String?,
    val isPrivate: Boolean,
)
