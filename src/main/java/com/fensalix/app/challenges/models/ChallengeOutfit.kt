/*
 * Adds a challenge entry's owner, votes, comments, rank and staff-pick flag to an outfit item;
 * owner stays reassignable.
 */
package com.fensalix.app.challenges.models

import com.fensalix.app.pojos.MeOutfitItem
import com.fensalix.app.pojos.UserItem

data class ChallengeOutfit(
    val ownerId: String?,
    var owner: UserItem?,
    val voteCnt: Int,
    val commentCnt: Int,
    val isVoted: Boolean,
    val rank: Int,
    val challengeId: String,
    val isStaffPicked: Boolean,
) : MeOutfitItem()
