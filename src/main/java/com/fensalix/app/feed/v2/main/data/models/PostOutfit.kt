/*
 * A feed post showing an outfit image with an optional description. Its like, discovery and
 * comment state is held in Compose MutableState for in-place updates.
 */
package com.fensalix.app.feed.v2.main.data.models

import androidx.compose.runtime.MutableState

import com.fensalix.app.compose.wrappers.ImmutableDate

data class PostOutfit(
    override val objectId: String,
    val postedBy: FeedUser,
    val postedAt: ImmutableDate,
    val image: ImageFileInfo,
    val interactions: MutableState<PostOutfitInteractions>,
    val description: PostDescription?,
    val publicCombinationId: String?,
    val activityCombinationId: String?,
    val flavor: PostOutfitFlavor?,
) : Post
