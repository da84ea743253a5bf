/*
 * Custom measure policy for the plan row. On each pass it reads startState, then asks the
 * measurer's h for a size from the constraints, layout direction, constraint set and children,
 * then reads endState. It reports that size and defers placement to SubscriptionPlanMeasureLambda,
 * which receives the same measurer, measurables and map.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class SubscriptionPlanMeasurePolicy(
	private val startState: MutableState<Boolean>,
	private val measurer: Measurer2,
	private val constraintSet: ConstraintSetForInlineDsl,
	private val endState: MutableState<Boolean>
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// A new map each pass, shared by h and the placement lambda, so placement sees only
		// entries from this pass.
		val map =
			LinkedHashMap<Measurable, Placeable>()

		// Read so that changes to the state trigger a new measurement.
		startState.value

		val layoutDirection =
			layoutDirection

		val size =
			measurer
				.h(
					constraints,
					layoutDirection,
					constraintSet,
					measurables,
					map
				)

		// Read so that changes to the state trigger a new measurement.
		endState.value

		// The block runs later in the placement phase, after h has returned, so the map it reuses
		// is the one from this measure pass.
		return layout(size.width, size.height) {
			SubscriptionPlanMeasureLambda(measurer, measurables, map)(this)
		}
	}
}
