/*
 * Groups a subscription plan with its RevenueCat entitlement, cancellation flag and optional
 * expiry text.
 */
package com.fensalix.app.monetization.models

import com.revenuecat.purchases.EntitlementInfo

data class SubscriptionInfo(
    val plan: SubscriptionPlan,
    val entitlement: EntitlementInfo,
    val hasBeenCancelled: Boolean,
    val expiryDate: String?
)
