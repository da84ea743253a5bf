package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the variant B paywall UI and its preview surfaces.
object ComposableSingletonsPaywallVariantBUIKt {
    /**
     * Static fields, so each surface shares a single lambda instance.
     */
    @JvmField
    val stateContent: @Composable () -> Unit = { StateContentContent() }

    @JvmField
    val priceOptions: @Composable () -> Unit = { PriceOptionsContent() }
}
