package com.fensalix.app.monetization.settings

import com.fensalix.app.monetization.models.SubscriptionPlan

/**
 * Selecting the plan already held in state.info.package is a no-op, so no update is sent. Any
 * other plan is recorded as switchPlansDialogTarget on a copy of the state.
 */
private class SubscriptionPlanHandler(
    private val state: SubscriptionState.Success,
    private val onUpdate: (SubscriptionState.Success) -> Unit
) : (SubscriptionPlan) -> Unit {
    /**
     * Written as an if/else expression so both branches return Unit, matching the function type.
     */
    override fun invoke(plan: SubscriptionPlan) =
        if (plan != state.info.`package`) onUpdate(
            state.copy(
                switchPlansDialogTarget = plan
            )
        )
        else Unit
}

// Hides the cancel subscription dialog; the callback's flag is ignored.
private class CancelSubscriptionDialogDismissHandler(
    private val state: SubscriptionState.Success,
    private val onUpdate: (SubscriptionState.Success) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) =
        onUpdate(
            state.copy(
                isCancelSubscriptionDialogShown = false
            )
        )
}

// Clears the pending plan switch; the callback's flag is ignored.
private class SwitchPlansDialogDismissHandler(
    private val state: SubscriptionState.Success,
    private val onUpdate: (SubscriptionState.Success) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) =
        onUpdate(
            state.copy(
                switchPlansDialogTarget = null
            )
        )
}
