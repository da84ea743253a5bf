/*
 * Per-post outfit reaction flags and counts for likes, discoveries, super likes and comments.
 */
package com.fensalix.app.feed.v2.main.data.models

data class PostOutfitInteractions(
    val isLiked: Boolean,
    val isDiscovered: Boolean,
    val isSuperLiked: Boolean,
    val likeCount: Int,
    val discoveryCount: Int,
    val commentCount: Int,
    val superLikeCount: Int,
)
