/*
 * Composable whose every invocation throws a NullPointerException and emits no UI.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composable

internal class SubscriptionPlanContentLambda {
	@Composable
	operator fun invoke() {
		throw NullPointerException()
	}
}
