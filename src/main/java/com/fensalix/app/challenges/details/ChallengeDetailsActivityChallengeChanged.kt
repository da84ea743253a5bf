/*
 * Forwards a changed challenge, which may be null, straight to the activity's model.
 */
package com.fensalix.app.challenges.details

import com.fensalix.app.challenges.models.Challenge

fun ChallengeDetailsActivity.onChallengeChangedCallback(challenge: Challenge?) {
    model.onChallengeChanged(challenge)
}
