/*
 * Handles taps in the premium account dialog. Type 0 only dismisses it; any other type also calls
 * trackPaywallTriggered with "user_badge" and opens the default paywall through the fragment's
 * paywallLauncher.
 */
package com.fensalix.app.profile

import android.view.View
import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.utils.trackPaywallTriggered

// слушатель нажатий
class PremiumDialogClickListener(val fragment: PremiumAccountDialogFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()

                trackPaywallTriggered("user_badge")

                fragment.paywallLauncher.launch(PaywallScreen.DEFAULT_SCREEN)
            }
        }
    }
}
