/*
 * Holds one stored winner row's data, without the outfit feed item, which is joined in later.
 */
package com.fensalix.app.db

data class PartialChallengeWinner(
        val outfitId: String,
        val ownerId: String,
        val ownerPictureUrl: String?,
        val ownerDisplayName: String?,
        val ownerUsername: String?
)
