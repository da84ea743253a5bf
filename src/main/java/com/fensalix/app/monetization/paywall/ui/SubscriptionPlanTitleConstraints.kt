/*
 * Constraint block for the plan title: its top sits 12dp below the parent's top, its start at
 * radioRef's end, and its end 40dp before the parent's end. The reference is fixed at construction
 * and read on every invocation.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubscriptionPlanTitleConstraints(
	constrainedLayoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	val radioRef = constrainedLayoutReference
	override operator fun invoke(
		constrainScope: ConstrainScope
	) {
		with(constrainScope) {
			top.linkTo(
				anchor = parent.top,
				margin =
					12.dp
			)

			start.linkTo(
				anchor = radioRef.end
			)

			end.linkTo(
				anchor = parent.end,
				margin =
					40.dp
			)

			b(Dimension.a())
		}
	}
}
