/*
 * Measure policy for a constraint-based layout. Each pass hands the constraints, layout direction,
 * constraint set and children to the measurer, which returns a packed size. It then reports that
 * size and defers placement to ConstraintLayoutPlacement.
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

class ConstraintLayoutMeasurePolicy(
    private val readyState: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val layoutState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A fresh insertion-ordered map for each pass is passed to the measurer and then to
        // placement, so both stages work with the same Placeables.
        val placementMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measurement to their changes
        readyState.value
        val size = measurer.h(
            constraints.value,
            layoutDirection,
            constraintSet,
            measurables,
            placementMap,
        )
        layoutState.value
        // The packed Long holds the width in its upper 32 bits and the height in its lower 32; for
        // example, (300 shl 32) or 120 gives width 300 and height 120.
        return layout(
            (size shr 32).toInt(),
            (size and 0xffffffffL).toInt(),
            placementBlock = ConstraintLayoutPlacement(measurer, measurables, placementMap),
        )
    }
}
