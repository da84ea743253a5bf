/*
 * Shared constraint block for the radio button: linked to both the parent's top and bottom, which
 * centres it vertically, with its start at the parent's start.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object SubscriptionPlanTopConstraints : (ConstrainScope) -> Unit {
	override operator fun invoke(
		reference: ConstrainScope
	): Unit =
		with(reference) {
			top.linkTo(
				anchor =
					parent.top
			)

			bottom.linkTo(
				anchor =
					parent.bottom
			)

			start.linkTo(
				anchor =
					parent.start
			)
		}
}
