/*
 * Callback that records a challenge_creation paywall event and launches the activity's paywall on
 * the challenge creation screen; every action value, including the default 0, does the same.
 */
package com.fensalix.app.challenges.details

import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.utils.trackPaywallTriggered

class ChallengePaywallAction(
    private val activity: ChallengeDetailsActivity,
    private val action: Int = 0
) : () -> Unit {

    override fun invoke() {
        when(action) {
            0 -> {
                trackPaywallTriggered("challenge_creation")
                activity.paywallLauncher.launch(PaywallScreen.CHALLENGE_CREATION)
            }
            else -> {
                trackPaywallTriggered("challenge_creation")
                activity.paywallLauncher.launch(PaywallScreen.CHALLENGE_CREATION)
            }
        }
    }
}
