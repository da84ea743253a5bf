package com.fensalix.app.challenges.bus

/**
 * Used to send through the bus to listeners, when editing a challenge
 */
data class ChallengeEditEvent(val participated : Boolean)
