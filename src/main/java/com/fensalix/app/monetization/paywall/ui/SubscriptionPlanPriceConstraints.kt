/*
 * Constraint block for the plan's price text. It sits 4dp below reference1 and 12dp above the
 * parent's bottom. Horizontally it spans from reference2's end to 4dp before reference3's end. In
 * the plan row these references are the title, the radio button and the badge.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubscriptionPlanPriceConstraints(
	private val reference1: ConstrainedLayoutReference,
	private val reference2: ConstrainedLayoutReference,
	private val reference3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override operator fun invoke(
		constrainScope: ConstrainScope
	) {
		with(constrainScope) {

			top.linkTo(
				anchor =
					reference1.bottom,
				margin = 4.dp
			)

			bottom.linkTo(
				anchor =
					parent.bottom,
				margin =
					12.dp
			)

			start.linkTo(
				anchor =
					reference2.end
			)

			end.linkTo(
				anchor =
					reference3.end,
				margin = 4.dp
			)

			b(Dimension.a())
		}
	}
}
