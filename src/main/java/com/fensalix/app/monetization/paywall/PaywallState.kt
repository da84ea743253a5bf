/*
 * Immutable paywall UI state holding the selected plan, remote plan loading status, input blocking
 * flag and current screen; the companion supplies the starting value with nothing selected and
 * plans loading.
 */
package com.fensalix.app.monetization.paywall

import com.fensalix.app.monetization.models.SubscriptionPlan

data class PaywallState(
    val selectedPlan: SubscriptionPlan?,
    val plans: RemotePlansState,
    val isInputBlocked: Boolean,
    val screen: PaywallScreen,
) {
    companion object {
        fun initialState() = PaywallState(
            selectedPlan = null,
            plans = RemotePlansState.Loading,
            isInputBlocked = false,
            screen = PaywallScreen.DEFAULT_SCREEN,
        )
    }
}
