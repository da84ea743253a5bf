/*
 * Copies a winners record, puts one feed item in a slot picked by variant, then clears a slot
 * picked by stage. It is a plain function type, so it can be passed anywhere a winners transform
 * is expected.
 */
package com.fensalix.app.fragments

import com.fensalix.app.challenges.models.ChallengeWinner
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemOutfit

class ChallengeWinnersMapper(
    private val feedItem: FeedItem,
    private val stage: Int,
    private val variant: Int
) : (ChallengeWinners) -> ChallengeWinners {
    override fun invoke(winners: ChallengeWinners): ChallengeWinners {
        // The last argument casts the feed item to FeedItemOutfit, so invoke throws
        // ClassCastException for any other FeedItem subtype.
        val winner = ChallengeWinner(
            feedItem.id,
            feedItem.imageUrl ?: feedItem.user?.userId ?: feedItem.userId,
            feedItem.user?.avatarUrl,
            feedItem.user?.name,
            feedItem.user?.username,
            feedItem as FeedItemOutfit
        )

        // put the item at the position selected by variant
        val newWinners = when (variant) {
            0 -> winners.copy(second = winner)
            1 -> winners.copy(third = winner)
            else -> winners.copy(first = winner)
        }

        // clear the position given by stage
        return when (stage) {
            // Stage is applied after placement. For example, variant 0 with stage 2 first sets
            // second to the item and then clears it, so the result has second as null.
            1 -> newWinners.copy(first = null)
            2 -> newWinners.copy(second = null)
            3 -> newWinners.copy(third = null)
            else -> newWinners
        }
    }

}
