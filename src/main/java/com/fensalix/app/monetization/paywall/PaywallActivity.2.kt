package com.fensalix.app.monetization.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fensalix.app.monetization.paywall.ui.paywallVariantScreen

@Composable
internal fun PaywallActivityUI(
    model: PaywallViewModel,
    modifier: Modifier,
) {
    // Remembered once, so the screen and the update callback keep reading and writing the same
    // state holder across recompositions.
    val state = remember { model.state }
    paywallVariantScreen(
        state = state.value,
        onStateUpdate = remember { { newState: PaywallState -> state.value = newState } },
        onAction = remember(model.action) { model.action::tryEmit },
        modifier = Modifier,
    )
}
