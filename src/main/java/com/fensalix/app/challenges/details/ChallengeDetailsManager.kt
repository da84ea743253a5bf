package com.fensalix.app.challenges.details

import android.app.Activity
import android.content.Intent
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.share.ShareBody

/**
 * Actions on a loaded challenge that the details screen starts from its celebration dialog.
 */
object ChallengeDetailsManager {
    fun shareChallenge(activity: Activity, challenge: Challenge) {
        val body = ShareBody.Challenge(challenge.name ?: "", challenge.id, "shareUserChallenge", challenge.imageUrl ?: "")
        activity.startActivity(Intent(activity, ShareActivity::class.java).putExtra("extra_share_body", body))
    }
}
