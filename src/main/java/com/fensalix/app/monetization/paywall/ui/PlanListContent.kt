/*
 * Stacks four subscriptionPlanItem rows with fixed sample names and prices, and the first two rows
 * pass true as the leading argument.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
internal fun PlanListContent() {
    Column {
        // Only this row passes true as the fifth argument.
        subscriptionPlanItem(true, {}, "Annual", "€12.99/year", true, Modifier, true)
        subscriptionPlanItem(true, {}, "Annual", "€12.99/year", false, Modifier, true)
        subscriptionPlanItem(false, {}, "Monthly", "€1.99/month", false, Modifier, true)
        subscriptionPlanItem(false, {}, "Monthly", "€1.99/month", false, Modifier, true)
    }
}
