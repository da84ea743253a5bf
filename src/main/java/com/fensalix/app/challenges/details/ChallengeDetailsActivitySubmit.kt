/*
 * Handles the submit action by first reloading the challenge with the network forced, so the
 * status that decides the outcome is freshly loaded. While the status is Undefined, Open or
 * Selecting, the tap is tracked as creator or participant. The canvas host activity is then
 * launched through the result launcher with a CanvasChallenge built from the challenge. A Closed
 * challenge posts the closed celebration instead. The user challenge dialog is dismissed
 * afterwards in every case, even when no challenge or status was loaded.
 */
package com.fensalix.app.challenges.details

import android.content.Intent
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.canvas.models.CanvasChallenge
import com.fensalix.app.utils.trackChallengeParticipateTapped
import com.parse.ParseUser

suspend fun ChallengeDetailsActivity.submitChallenge() {
    model.loadContent(forceFromNetwork = true)
    model.challenge?.status?.let { status ->
        when(status) {
            ChallengeStatus.Undefined,
            ChallengeStatus.Open,
            is ChallengeStatus.Selecting -> {
                val isCreator = model.challenge?.owner?.userId == ParseUser.getCurrentUser().objectId
                if (isCreator) trackChallengeParticipateTapped("creator")
                else trackChallengeParticipateTapped("participant")
                model.challenge?.let {
                    // Only the id, name, description and image URL are carried over into the
                    // CanvasChallenge that is passed on.
                    val challenge = CanvasChallenge(id = it.id, name = it.name, description = it.description, imageUrl = it.imageUrl)
                    val intent = Intent(this@submitChallenge, ObletixHostActivity::class.java)
                    intent.putExtra("extra_challenge", challenge)
                    resultLauncher.launch(intent)
                }
            }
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
        }
    }
    dismissUserChallengeDialog()
}
