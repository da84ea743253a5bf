/*
 * A feed post sharing a single item. It can also appear as reposted content, and its interactions
 * are observable Compose state.
 */
package com.fensalix.app.feed.v2.main.data.models

import androidx.compose.runtime.MutableState

import com.fensalix.app.compose.wrappers.ImmutableDate

data class PostItem(
    override val objectId: String,
    val postedBy: FeedUser,
    val postedAt: ImmutableDate,
    val item: Item,
    val description: PostDescription?,
    val interactions: MutableState<PostItemInteractions>,
) : Post, RepostedPost
