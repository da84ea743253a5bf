package com.fensalix.app.challenges

import com.fensalix.app.challenges.models.Challenge
import com.parse.ParseObject
import java.util.concurrent.Callable

/**
 * Turns fetched Contest rows into challenges off the main thread. Kind 0 is the only kind.
 */
class BlockingDetailsCallable(
    private val kind: Int,
    private val challenges: List<ParseObject>,
) : Callable<ArrayList<Challenge>> {
    override fun call(): ArrayList<Challenge> = ChallengesRepository.toChallengeItems(challenges)
}
