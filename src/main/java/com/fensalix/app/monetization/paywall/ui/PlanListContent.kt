package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
internal fun PlanListContent() {
    Column {
        // The two annual cards differ only in the fifth argument; both monthly calls pass
        // identical values.
        subscriptionPlanCard(true, {}, "Annual", "€12.99/year", true, null, true)
        subscriptionPlanCard(true, {}, "Annual", "€12.99/year", false, null, true)
        subscriptionPlanCard(false, {}, "Monthly", "€1.99/month", false, null, true)
        subscriptionPlanCard(false, {}, "Monthly", "€1.99/month", false, null, true)
    }
}
