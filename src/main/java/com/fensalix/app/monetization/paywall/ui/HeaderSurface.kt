/*
 * Places the variant A header lambda inside a Surface painted with the current MaterialTheme
 * background color.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun HeaderSurface() {
    Surface(
        color = MaterialTheme.colors.background,
        content = ComposableSingletonsPaywallVariantAUIKt.header
    )
}
