package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composable

@Composable
internal fun HeaderContent() {
    // The integer literal goes unchanged to featureIconRow, with null as its second argument.
    featureIconRow(2131887167, null)
}
