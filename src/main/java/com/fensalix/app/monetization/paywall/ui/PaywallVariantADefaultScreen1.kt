/*
 * Composable that wraps PaywallBody in a top-aligned, start-aligned column that carries the
 * caller's modifier, and forwards the paywall state and both plan callbacks unchanged.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.models.SubscriptionPlan

@Suppress("FunctionName")
@Composable
internal fun PaywallVariantADefaultScreen1(
    state: PaywallState,
    onSelect: (SubscriptionPlan) -> Unit,
    onContinue: (SubscriptionPlan) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the body all the column height left over, which is the whole column
        // because the body is the only child.
        PaywallBody(
            state = state,
            onSelect = onSelect,
            onContinue = onContinue,
            modifier = Modifier.weight(1f),
        )
    }
}
