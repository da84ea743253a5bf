/*
 * Suspends, so it must run in a coroutine. Shows the premium account dialog in the fragment's
 * child manager, created with 1 for an active subscriber and 0 otherwise.
 */
package com.fensalix.app.profile

import com.fensalix.app.utils.SubscriptionUtils

// відкрити діалог преміум акаунта
internal suspend fun showPremiumAccountDialog(fragment: ProfileFragment) {
    val isSub = SubscriptionUtils.isActiveSubscriber()
    val dialog = PremiumAccountDialogFragment.newInstance(if (isSub) 1 else 0)
    dialog.show(fragment.childFragmentManager, "PremiumAccountDialogFragment")
}
