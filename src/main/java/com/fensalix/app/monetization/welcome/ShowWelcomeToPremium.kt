/*
 * Activity result contract that launches WelcomeToPremiumActivity with no input. It reports
 * Completed whatever the result code and returned intent are, even for a cancelled launch.
 */
package com.fensalix.app.monetization.welcome

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ShowWelcomeToPremium : ActivityResultContract<Unit, WelcomeToPremiumResult>() {
    override fun createIntent(
        context: Context,
        input: Unit,
    ): Intent = Intent(context, WelcomeToPremiumActivity::class.java)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): WelcomeToPremiumResult {
        return WelcomeToPremiumResult.Completed
    }
}
