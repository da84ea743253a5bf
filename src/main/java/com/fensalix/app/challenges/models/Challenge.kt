/*
 * Holds one challenge's display data and decides, from the signed-in Parse user, whether that user
 * owns it or takes part.
 */
package com.fensalix.app.challenges.models

import com.fensalix.app.pojos.UserItem
import com.parse.ParseUser

data class Challenge(
    val id: String,
    val imageUrl: String?,
    /**
     * The name of the challenge.
     */
    val name: String?,
    val description: String?,
    /**
     * The owner of the challenge.
     */
    val owner: UserItem?,
    val type: ChallengeType,
    val status: ChallengeStatus,
    val userCount: Int,
) {

    val role =
        if (owner?.userId == ParseUser.getCurrentUser().objectId) ChallengeRole.OWNER else ChallengeRole.PARTICIPANT

    fun truncatedName(): String? {
        // A 25-character name yields its first 20 characters plus "..."; names of 20 or fewer stay
        // whole.
        return name?.run {
            "${subSequence(0, if (length > 20) 20 else length)}${if (length > 20) "..." else ""}"
        }
    }
}
