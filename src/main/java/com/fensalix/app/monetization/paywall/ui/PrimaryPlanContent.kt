/*
 * Renders offerPanelOne with a plain Modifier and an empty callback, alongside a PaywallState
 * remembered from initialState().
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fensalix.app.monetization.paywall.PaywallState

@Composable
internal fun PrimaryPlanContent() {
    val state = remember { mutableStateOf(PaywallState.initialState()) }
    offerPanelOne(Modifier, {})
}
