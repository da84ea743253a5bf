/*
 * Challenge post typed as both Post and RepostedPost, with required poster, time and data.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.ImmutableDate

data class PostChallenge(
    override val objectId: String,
    val postedBy: FeedUser,
    val postedAt: ImmutableDate,
    val challenge: PostChallengeData,
) : Post, RepostedPost
