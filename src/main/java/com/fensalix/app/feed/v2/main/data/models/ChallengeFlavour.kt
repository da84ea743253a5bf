package com.fensalix.app.feed.v2.main.data.models

/**
 * An outfit posted into a challenge; the charm above it names the challenge and opens it.
 */
data class ChallengeFlavour(
    val challenge: PostChallengeData,
) : PostOutfitFlavor {
    val id: String
        get() = challenge.objectId
}
