package com.fensalix.app.challenges.models

/**
 * The plan a Subscription reports. Subscription never receives one, so UNKNOWN__ is the only value
 * the app reads.
 */
enum class SubscriptionPlan {
    UNKNOWN__,
}
