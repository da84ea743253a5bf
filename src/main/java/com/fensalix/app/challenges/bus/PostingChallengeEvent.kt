package com.fensalix.app.challenges.bus

/**
 * Used to send through the bus to listeners that a new challenge is being created
 */
class PostingChallengeEvent
