/*
 * Models subscription-screen requests as a sealed set, so an exhaustive when must handle
 * reactivating, cancelling, switching plans and plain Cancel.
 */
package com.fensalix.app.monetization.settings

import com.revenuecat.purchases.Package

sealed interface SubscriptionAction {
    data class ReactivatePlan(
        val plan: Package,
    ) : SubscriptionAction

    data class CancelPlan(
        val plan: Package,
    ) : SubscriptionAction

    data class SwitchPlans(
        val from: Package,
        val to: Package,
    ) : SubscriptionAction

    object Cancel : SubscriptionAction
}
