package com.fensalix.app.monetization.paywall

/**
 * Which feature sent the user to the paywall. ShowPaywall sends [value] as "paywall_screen" and
 * PaywallActivity maps 1 to 3 back; anything else is the default screen.
 */
enum class PaywallScreen(val value: Int) {
    DEFAULT_SCREEN(0),
    CHALLENGE_CREATION(1),
    CHALLENGE_PARTICIPATION(2),
    WALLPAPERS(3),
}
