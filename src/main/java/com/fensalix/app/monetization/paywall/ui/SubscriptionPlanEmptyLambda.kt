/*
 * No-argument function object whose every invocation throws a NullPointerException.
 */
package com.fensalix.app.monetization.paywall.ui

internal class SubscriptionPlanEmptyLambda : () -> Unit {
	override operator fun invoke() {
		throw NullPointerException()
	}
}
