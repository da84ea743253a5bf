/*
 * Checks parseStatus on stored status strings. Empty text gives Undefined and exact lower-case
 * names give their status. selecting and closed carry the lambda's winners, each through its own
 * accessor. closed without a lambda yields an empty ChallengeWinners, and a capitalised "Open"
 * throws IllegalArgumentException.
 */
package com.fensalix.app.challenges.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The stored status text as the details screen reads it: winners belong to selecting and closed only. */
class ChallengeStatusTest {
    private val winners = ChallengeWinners(ChallengeWinner("a1", "u1", null, null, null, null), null, null)

    @Test
    fun statusTextGivesTheStatusAndItsWinners() {
        assertSame(ChallengeStatus.Undefined, "".parseStatus { winners })
        assertSame(ChallengeStatus.Open, "open".parseStatus { winners })
        assertEquals(winners, "selecting".parseStatus { winners }.selectedWinners())
        assertNull("selecting".parseStatus { winners }.closedWinners())
        assertEquals(winners, "closed".parseStatus { winners }.closedWinners())
        assertEquals(ChallengeWinners.empty(), "closed".parseStatus().closedWinners())
        assertEquals(listOf("a1", null, null), winners.toList().map { it?.outfitId })
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownStatusIsRefused() {
        "Open".parseStatus()
    }
}
