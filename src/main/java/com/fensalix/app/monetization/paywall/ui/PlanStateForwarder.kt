package com.fensalix.app.monetization.paywall.ui

import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.paywall.PaywallState

/**
 * Hands a chosen plan to [callback] as an updated copy of [state].
 */
@Suppress("UNCHECKED_CAST")
class PlanStateForwarder(
    val callback: (PaywallState) -> Unit,
    val state: PaywallState,
    val mode: Int
) : Function1<SubscriptionPlan, Unit> {
    override fun invoke(plan: SubscriptionPlan) {
        // Each call copies the same captured state, so the plan from earlier calls is not carried
        // over.
        callback(state.copy(selectedPlan = plan))
    }
}
