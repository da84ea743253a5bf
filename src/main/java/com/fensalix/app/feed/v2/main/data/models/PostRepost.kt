/*
 * A Post that pairs its poster and posting time with an optional reposted item.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.ImmutableDate

data class PostRepost(
    override val objectId: String,
    val postedBy: FeedUser,
    val postedAt: ImmutableDate,
    val repost: RepostedPost?
) : Post
