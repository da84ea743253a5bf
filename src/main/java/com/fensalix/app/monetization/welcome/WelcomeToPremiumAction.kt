package com.fensalix.app.monetization.welcome

/**
 * Events the activity collects. Finish closes the screen.
 */
sealed interface WelcomeToPremiumAction {
    object Finish : WelcomeToPremiumAction
}
