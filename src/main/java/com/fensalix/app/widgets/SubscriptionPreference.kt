package com.fensalix.app.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.activity.result.ActivityResultLauncher
import androidx.preference.Preference
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.monetization.settings.SubscriptionActivity
import com.fensalix.app.utils.SubscriptionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings row for the user's subscription: an active subscriber opens the plan screen, anyone
 * else the paywall, through the launcher that SettingsFragment registers.
 */
class SubscriptionPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.preferenceStyle,
) : Preference(context, attrs, defStyleAttr) {
    @JvmField
    var paywallLauncher: ActivityResultLauncher<PaywallScreen?>? = null

    override fun onClick() {
        CoroutineScope(Dispatchers.Main).launch {
            if (SubscriptionUtils.isActiveSubscriber()) {
                openPlan()
            } else {
                paywallLauncher?.launch(PaywallScreen.DEFAULT_SCREEN)
            }
        }
    }

    /** A new subscriber goes on to the plan screen; other outcomes leave settings as they were. */
    fun onPaywallResult(result: PaywallResult) {
        if (result == PaywallResult.Subscribed) openPlan()
    }

    private fun openPlan() {
        context.startActivity(Intent(context, SubscriptionActivity::class.java))
    }
}
