/*
 * Holds the first, second and third places, each null when that place has no winner.
 */
package com.fensalix.app.challenges.models

data class ChallengeWinners(
    val first: ChallengeWinner?,
    val second: ChallengeWinner?,
    val third: ChallengeWinner?,
) {
    companion object {
        fun empty() = ChallengeWinners(
            first = null,
            second = null,
            third = null,
        )
    }
}
