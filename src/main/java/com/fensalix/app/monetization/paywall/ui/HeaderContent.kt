package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composable

@Composable
internal fun HeaderContent() {
    // The integer literal goes unchanged to featureIconRow, with the default modifier.
    featureIconRow(2131887167)
}
