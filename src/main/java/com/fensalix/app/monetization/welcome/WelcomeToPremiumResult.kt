package com.fensalix.app.monetization.welcome

/**
 * The welcome screen's only outcome; WelcomeToPremiumActivity sends it as 0.
 */
enum class WelcomeToPremiumResult {
    Completed,
}
