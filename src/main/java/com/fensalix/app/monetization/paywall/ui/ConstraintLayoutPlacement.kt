/*
 * Placement block handed to layout(): it passes the placement scope to measurer.g together with
 * the same children list and map filled during that measure pass.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placements: LinkedHashMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.g(scope, measurables, placements)
    }
}
