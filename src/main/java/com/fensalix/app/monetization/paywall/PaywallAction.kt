/*
 * Lists the user actions a paywall can emit. Only Subscribe carries data, the PaywallState, while
 * the rest are singleton objects.
 */
package com.fensalix.app.monetization.paywall

sealed interface PaywallAction {

    data class Subscribe(val state: PaywallState) : PaywallAction
    object UnlockFeatures : PaywallAction
    object RestorePurchase : PaywallAction
    object Cancel : PaywallAction
    object ShowTermsOfService : PaywallAction
    object ShowPrivacyPolicy : PaywallAction
    object Close : PaywallAction
    object ManageSubscription : PaywallAction
    object OpenTerms : PaywallAction
    object OpenEula : PaywallAction
}
