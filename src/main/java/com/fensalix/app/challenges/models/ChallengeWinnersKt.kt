/*
 * Lists places in order, or keys them 1 to 3; nulls kept.
 */
@file:JvmName("ChallengeWinnersKt")

package com.fensalix.app.challenges.models

fun ChallengeWinners.toList() =
    listOf(first, second, third)

fun ChallengeWinners.toPlaceMap() =
    mapOf(1 to first, 2 to second, 3 to third)
