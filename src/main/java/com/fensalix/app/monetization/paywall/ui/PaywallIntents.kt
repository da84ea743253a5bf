package com.fensalix.app.monetization.paywall.ui

import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.paywall.PaywallAction

// What variant A's views send through performAction; paywallVariantScreen turns each into the
// activity's PaywallAction.
object ClosePaywallIntent
object ContinueIntent
object RestorePurchasesIntent
object OpenTermsIntent
object OpenPrivacyPolicyIntent
data class SelectPlanIntent(val plan: SubscriptionPlan)

/**
 * A plan choice is already in the state that the view updated, so it has no action.
 */
internal fun paywallActionOf(intent: Any): PaywallAction? =
    when (intent) {
        ClosePaywallIntent -> PaywallAction.Cancel
        ContinueIntent -> PaywallAction.UnlockFeatures
        RestorePurchasesIntent -> PaywallAction.RestorePurchase
        OpenTermsIntent -> PaywallAction.ShowTermsOfService
        OpenPrivacyPolicyIntent -> PaywallAction.ShowPrivacyPolicy
        is PaywallAction -> intent
        else -> null
    }
