/*
 * Each call flips expandedState and sets the constraint set's z flag to true, so two calls restore
 * the state but leave z set.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SubscriptionPlanSetupLambda(
	private val expandedState: MutableState<Boolean>,
	private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
	override operator fun invoke() {
		expandedState.value = !(expandedState.value)

		constraintSet.z = true
	}
}
