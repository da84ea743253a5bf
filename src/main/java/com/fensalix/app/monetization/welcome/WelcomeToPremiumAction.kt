package com.fensalix.app.monetization.welcome

/**
 * Events the activity collects. Finish closes the screen; StartPurchaseFlow is the screen's
 * button.
 */
sealed interface WelcomeToPremiumAction {
    object Finish : WelcomeToPremiumAction
    object StartPurchaseFlow : WelcomeToPremiumAction
}
