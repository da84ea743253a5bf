package com.fensalix.app.monetization.paywall

import android.content.Context
import com.fensalix.app.App
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.trackPaywallTriggered
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach

/**
 * Emits the session duration once a session has lasted at least two minutes, at most once a day,
 * and only for users without an active subscription.
 */
fun timedPaywallFlow(context: Context): Flow<Duration> =
    App.getApp().sessionDuration
        .filter { it >= 2.minutes }
        .filter { PrefUtils.getDurationSinceLastTimedPaywall(context)?.let { it >= 1.days } ?: false }
        .filterNot { SubscriptionUtils.isActiveSubscriber() }
        .onEach {
            // Saving the show time resets the one-day gap checked above, so further sessions that
            // day are dropped. A null gap also fails that check, so nothing is emitted then.
            PrefUtils.onTimedPaywallShown(context)
            trackPaywallTriggered(null, "start_session")
        }
