/*
 * Models the phases of the challenge details screen, each saying whether the screen accepts input.
 * Only Selecting and Closed carry a count and winners; the others default to 0 and an empty
 * ChallengeWinners.
 */
package com.fensalix.app.challenges.details

import com.fensalix.app.challenges.models.ChallengeWinners

sealed class ChallengeDetailsViewState(val count: Int = 0, val winners: ChallengeWinners = ChallengeWinners.empty()) {
    object Uninitialized : ChallengeDetailsViewState() {
        override fun isInteractive() = false
    }

    object Participate : ChallengeDetailsViewState() {
        private val interactive = true

        override fun isInteractive() = interactive
    }

    object Open : ChallengeDetailsViewState() {
        private val interactive = true

        override fun isInteractive() = interactive
    }

    class Selecting(count: Int, winners: ChallengeWinners) : ChallengeDetailsViewState(count, winners) {
        override fun isInteractive() = true
    }

    object UserChallenge : ChallengeDetailsViewState() {
        private val interactive = true

        override fun isInteractive() = interactive
    }

    class Closed(count: Int, winners: ChallengeWinners) : ChallengeDetailsViewState(count, winners) {
        override fun isInteractive() = false
    }

    /**
     * Uninitialized and Closed return false, and every other state returns true.
     */
    abstract fun isInteractive(): Boolean
}
