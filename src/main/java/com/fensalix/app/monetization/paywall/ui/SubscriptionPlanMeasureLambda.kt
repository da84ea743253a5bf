/*
 * Placement-scope callback that forwards the scope, the measurables and the
 * Measurable-to-Placeable map to the measurer's g; SubscriptionPlanMeasurePolicy builds it inside
 * layout with the same map it passed to h during that pass.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SubscriptionPlanMeasureLambda(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val map: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
	override operator fun invoke(placementScope: Placeable.PlacementScope) {
		measurer.g(placementScope, measurables, map)
	}
}
