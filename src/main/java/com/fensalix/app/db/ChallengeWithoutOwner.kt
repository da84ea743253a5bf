/*
 * Pairs a challenge read without its owner with the owner id, to be resolved later.
 */
package com.fensalix.app.db

import com.fensalix.app.challenges.models.Challenge

data class ChallengeWithoutOwner(val challenge: Challenge, val ownerId: String)
