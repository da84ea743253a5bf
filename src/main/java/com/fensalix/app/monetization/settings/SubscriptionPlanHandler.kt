package com.fensalix.app.monetization.settings

import com.fensalix.app.monetization.models.SubscriptionPlan

/**
 * Selecting the plan already held in state.current.plan is a no-op, so no update is sent. Any
 * other plan is recorded as switchPlansDialogTarget on a copy of the state.
 */
internal class SubscriptionPlanHandler(
    private val state: SubscriptionState.Success,
    private val onUpdate: (SubscriptionState) -> Unit
) : (SubscriptionPlan) -> Unit {
    /**
     * Written as an if/else expression so both branches return Unit, matching the function type.
     */
    override fun invoke(plan: SubscriptionPlan) =
        if (plan != state.current.plan) onUpdate(
            state.copy(
                switchPlansDialogTarget = plan
            )
        )
        else Unit
}

// Hides the cancel subscription dialog; the callback's flag is ignored.
internal class CancelSubscriptionDialogDismissHandler(
    private val state: SubscriptionState.Success,
    private val onUpdate: (SubscriptionState) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) =
        onUpdate(
            state.copy(
                isCancelSubscriptionDialogShown = false
            )
        )
}

// Clears the pending plan switch; the callback's flag is ignored.
internal class SwitchPlansDialogDismissHandler(
    private val state: SubscriptionState.Success,
    private val onUpdate: (SubscriptionState) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) =
        onUpdate(
            state.copy(
                switchPlansDialogTarget = null
            )
        )
}
