/*
 * Challenge states; only Selecting and Closed carry the top three winners, Open and Undefined
 * carry nothing.
 */
package com.fensalix.app.challenges.models

sealed interface ChallengeStatus {
    object Open : ChallengeStatus

    object Undefined : ChallengeStatus

    data class Selecting(val winners: ChallengeWinners) : ChallengeStatus

    data class Closed(val winners: ChallengeWinners) : ChallengeStatus
}
