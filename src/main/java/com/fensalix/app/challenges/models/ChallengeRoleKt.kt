package com.fensalix.app.challenges.models

/**
 * Challenge role of the user currently using the app.
 */
enum class ChallengeRole {
    /**
     * Chosen when the owner's userId equals the current user's objectId.
     */
    OWNER,

    PARTICIPANT,
}
