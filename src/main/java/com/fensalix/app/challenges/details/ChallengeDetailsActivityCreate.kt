/*
 * Reloads the challenge with the network forced and then checks its status. Only a Closed
 * challenge posts the closed-challenge celebration for the model's observers to show. Every other
 * status, and a missing challenge, leaves nothing posted.
 */
package com.fensalix.app.challenges.details

import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.challenges.models.ChallengeStatus

suspend fun ChallengeDetailsActivity.loadContentAndCelebrate() {
    model.loadContent(forceFromNetwork = true)
    when (model.challenge?.status) {
        ChallengeStatus.Open -> {}
        is ChallengeStatus.Selecting -> {}
        ChallengeStatus.Undefined -> {}
        is ChallengeStatus.Closed -> {
            model.showCelebration.postValue(
                CelebrationData(
                    R.drawable.dr_art_congrats,
                    R.string.celebration_challenge_closed_title,
                    R.string.celebration_challenge_closed_message,
                    false
                )
            )
        }
        null -> {}
    }
}
