/*
 * Places the variant B stateContent lambda inside a Surface painted with the current MaterialTheme
 * background color.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun StateContentSurface() {
    Surface(
        color = MaterialTheme.colors.background,
        content = ComposableSingletonsPaywallVariantBUIKt.stateContent
    )
}
