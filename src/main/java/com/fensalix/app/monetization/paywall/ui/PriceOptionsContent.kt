/*
 * Stacks four PlanOptionRow entries, two labelled via paywall_quick_featured and two via
 * paywall_full_featured, each label formatted with a fixed price.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensalix.app.R

@Composable
internal fun PriceOptionsContent() {
    Column {
        val planLabel = stringResource(R.string.paywall_quick_featured, "€2.99")
        // The rows in each pair differ only in the first argument, and the last argument is false
        // for the quick rows and true for the full rows.
        PlanOptionRow(true, {}, planLabel, Modifier, true, false)
        val planLabel2 = stringResource(R.string.paywall_quick_featured, "€2.99")
        PlanOptionRow(false, {}, planLabel2, Modifier, true, false)
        val planLabel3 = stringResource(R.string.paywall_full_featured, "€22.99")
        PlanOptionRow(true, {}, planLabel3, Modifier, true, true)
        val planLabel4 = stringResource(R.string.paywall_full_featured, "€22.99")
        PlanOptionRow(false, {}, planLabel4, Modifier, true, true)
    }
}
