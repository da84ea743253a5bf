/*
 * Activity result contract that launches the paywall activity with a screen code and maps the
 * activity's reply to a PaywallResult.
 */
package com.fensalix.app.monetization.paywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ShowPaywall: ActivityResultContract<PaywallScreen?, PaywallResult>() {
    override fun createIntent(context: Context, input: PaywallScreen?): Intent =
        Intent(context, PaywallActivity::class.java).apply {
            // A null screen is sent as 0.
            putExtra("paywall_screen", input?.value ?: 0)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): PaywallResult {
        if (resultCode != Activity.RESULT_OK)
            return PaywallResult.Error

        // Only codes 0 and 1 give Subscribed or Cancelled; a missing intent or extra gives -1,
        // which maps to Error like 2 and any other code.
        return when (intent?.getIntExtra("com.fensalix.app.monetization.paywall.extras.RESULT", -1)) {
            0 -> PaywallResult.Subscribed
            1 -> PaywallResult.Cancelled
            2 -> PaywallResult.Error
            else -> PaywallResult.Error
        }
    }
}
