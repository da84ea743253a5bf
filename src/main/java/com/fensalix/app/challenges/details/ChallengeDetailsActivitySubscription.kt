/*
 * Fetches the subscription and shows a paywall banner only when its challenge creation limit is
 * exactly zero. The banner's positive action is a ChallengePaywallAction bound to this activity.
 * Any other limit shows nothing.
 */
package com.fensalix.app.challenges.details

import com.fensalix.app.R
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import com.fensalix.app.utils.SubscriptionUtils

suspend fun ChallengeDetailsActivity.showSubscriptionBanner() {
    val subscription = SubscriptionUtils.getSubscription()
    if (subscription.challengeCreationLimit == 0) {
        val title = resources.getString(R.string.create_challenge_paywall_banner_title)
        val description = resources.getString(R.string.create_challenge_paywall_banner_description)
        val action = ChallengePaywallAction(this)
        val banner = Banner(title, description, isPositiveAction = true, action = action)
        BannerUtils.showBannerMessage(this, banner)
    }
}
