/*
 * A feed post that shares a group, with optional description text and mentions.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.ImmutableDate

data class PostGroup(
    override val objectId: String,
    val postedBy: FeedUser,
    val postedAt: ImmutableDate,
    val description: PostDescription?,
    val group: PostGroupData,
) : Post
