/*
 * Stacks whatever loadingPlaceholders emits vertically inside a single Column.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
internal fun FooterContent() {
    Column {
        loadingPlaceholders()
    }
}
