/*
 * Hosts paywallVariantScreen with locally remembered state seeded by PaywallState.initialState().
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fensalix.app.monetization.paywall.PaywallState

@Composable
internal fun ContentStateContent() {
    val state = remember { mutableStateOf(PaywallState.initialState()) }
    // Updates are written back to the state and trigger recomposition, and the final callback is a
    // no-op.
    paywallVariantScreen(state.value, { state.value = it }, {})
}
