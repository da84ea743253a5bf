package com.fensalix.app.monetization.paywall

/**
 * The paywall's outcome. PaywallActivity sends its ordinal and ShowPaywall reads 0, 1 and 2 back,
 * so the order stays Subscribed, Cancelled, Error.
 */
enum class PaywallResult {
    Subscribed,
    Cancelled,
    Error,
}
