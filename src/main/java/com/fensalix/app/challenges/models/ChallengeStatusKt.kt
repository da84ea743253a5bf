/*
 * Turns a raw status string into a ChallengeStatus and reads winners back out of it; the winners
 * lambda runs only for selecting or closed.
 */
@file:JvmName("ChallengeStatusKt")

package com.fensalix.app.challenges.models

fun parseStatus(status: String?, winners: () -> ChallengeWinners): ChallengeStatus {
    // Null, empty or whitespace-only input is Undefined, not an error.
    if (status.isNullOrBlank()) {
        return ChallengeStatus.Undefined
    }

    // Matching is exact and case-sensitive, so "Open" throws.
    return when (status) {
        "open" -> ChallengeStatus.Open

        "selecting" -> ChallengeStatus.Selecting(
            winners = winners(),
        )

        "closed" -> ChallengeStatus.Closed(
            winners = winners(),
        )

        else -> throw IllegalArgumentException("Unsupported challenge status: $status")
    }
}

fun ChallengeStatus.closedWinners(): ChallengeWinners? =
    when (this) {
        is ChallengeStatus.Closed -> winners
        else -> null
    }

/**
 * Unlike closedWinners, this also returns winners in the Selecting state.
 */
fun ChallengeStatus.selectedWinners(): ChallengeWinners? =
    when (this) {
        is ChallengeStatus.Closed -> winners
        is ChallengeStatus.Selecting -> winners
        else -> null
    }

/**
 * The receiver form the callers use; absent winners give empty places.
 */
@JvmName("parseStatusOrEmpty")
fun String?.parseStatus(winners: () -> ChallengeWinners? = { null }): ChallengeStatus =
    parseStatus(this) { winners() ?: ChallengeWinners.empty() }
