/*
 * Stacks the paywall content above the subscribe card in one column, handing both the same
 * PaywallState and passing the plan callbacks down.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.models.SubscriptionPlan

internal class PaywallBaseUIColumnLambda(
	private val state: PaywallState,
	private val onPlanSelected: (SubscriptionPlan) -> Unit,
	private val onDismiss: (SubscriptionPlan) -> Unit
) {
	@Composable
	operator fun invoke(baseUIModifier: Modifier) {
		Column(modifier = baseUIModifier) {
			// weight(1F) gives the content whatever height the card leaves, so the card is pushed
			// to the bottom of the column.
			PaywallContent(state, onPlanSelected, onDismiss, Modifier.weight(1F))
			SubscribeCard(state, onDismiss, null)
		}
	}
}
