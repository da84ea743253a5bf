/*
 * Bundles the eleven feed use cases, from fetching posts through liking, discovering,
 * super-liking, favoriting, marking seen and reporting, into one value that can be passed as a
 * single dependency.
 */
package com.fensalix.app.feed.v2.main.data

import com.fensalix.app.feed.v2.main.data.usecase.DiscoverPost
import com.fensalix.app.feed.v2.main.data.usecase.FavoritePost
import com.fensalix.app.feed.v2.main.data.usecase.GetPosts
import com.fensalix.app.feed.v2.main.data.usecase.GetSuperLikeBalance
import com.fensalix.app.feed.v2.main.data.usecase.LikePost
import com.fensalix.app.feed.v2.main.data.usecase.MarkSeen
import com.fensalix.app.feed.v2.main.data.usecase.ReportPost
import com.fensalix.app.feed.v2.main.data.usecase.SuperLikePost
import com.fensalix.app.feed.v2.main.data.usecase.UndiscoverPost
import com.fensalix.app.feed.v2.main.data.usecase.UnfavoritePost
import com.fensalix.app.feed.v2.main.data.usecase.UnlikePost

/**
 * As a data class, equals and copy cover all eleven use cases, so a copy with one use case
 * replaced keeps the others.
 */
data class FeedInteractors(
    val getPosts: GetPosts,
    val likePost: LikePost,
    val unlikePost: UnlikePost,
    val discoverPost: DiscoverPost,
    val undiscoverPost: UndiscoverPost,
    val superLikePost: SuperLikePost,
    val getSuperLikeBalance: GetSuperLikeBalance,
    val favoritePost: FavoritePost,
    val unfavoritePost: UnfavoritePost,
    val markSeen: MarkSeen,
    val reportPost: ReportPost,
)
