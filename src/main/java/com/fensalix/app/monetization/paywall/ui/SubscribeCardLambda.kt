/*
 * Draws a full-width rounded subscribe button that passes the currently selected plan to
 * onSubscribe, and keeps it disabled while the state holds no selected plan.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.models.SubscriptionPlan

internal class SubscribeCardLambda(
	private val state: PaywallState,
	private val onSubscribe: (SubscriptionPlan) -> Unit
) {
	@Composable
	operator fun invoke() {
		// Read during composition, so the enabled flag matches selectedPlan as it was when the
		// button was last composed.
		val enabled =
			state.selectedPlan != null

		val buttonColors =
			ButtonDefaults.buttonColors(
				backgroundColor =
					MaterialTheme.colors.f()
			)

		val buttonShape =
			RoundedCornerShape(20.dp)

		val modifier =
			Modifier
				.padding(horizontal = 50.dp, vertical = 20.dp)
				.fillMaxWidth()

		// Cached per onSubscribe and state pair so recomposition reuses one lambda; it reads
		// selectedPlan at click time, and the let skips the call if that is null by then.
		val onClick: () -> Unit = remember(onSubscribe, state) { { state.selectedPlan?.let { onSubscribe(it) } } }

		Button(
			onClick = onClick,
			modifier = modifier,
			enabled = enabled,
			shape = buttonShape,
			colors = buttonColors,
			content = ButtonTextLambda
		)
	}
}
