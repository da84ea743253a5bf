/*
 * Describes one winning outfit by id, with optional owner profile fields and its feed item.
 */
package com.fensalix.app.challenges.models

import com.fensalix.app.pojos.FeedItemOutfit

data class ChallengeWinner(
    val outfitId: String,
    val ownerId: String?,
    val ownerPictureUrl: String?,
    val ownerDisplayName: String?,
    val ownerUsername: String?,
    val feedItem: FeedItemOutfit?,
)
