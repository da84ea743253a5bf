package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the base paywall UI and its preview surface.
object ComposableSingletonsPaywallBaseUIKt {
    /**
     * Stored as static fields so every caller reuses one lambda instance.
     */
    @JvmField
    val buttonText: @Composable RowScope.() -> Unit = { ButtonTextContent() }

    @JvmField
    val paywallContent: @Composable () -> Unit = { PaywallContentSource() }
}
