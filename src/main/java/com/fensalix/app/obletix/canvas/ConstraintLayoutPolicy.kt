/*
 * Measure policy for a constraint layout. It reads two states so that changes to them trigger a
 * new measurement. It then passes the constraints, layout direction, constraint set and children
 * to measurer.h, and calls measurer.g in the placement block with the same map.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

public class ConstraintLayoutPolicy : MeasurePolicy {
    public constructor(visibilityState: MutableState<*>, measurer: Measurer2, internalConstraintSet: ConstraintSetForInlineDsl, layoutState: MutableState<*>) {
        this.visibilityState = visibilityState
        this.measurer = measurer
        this.internalConstraintSet = internalConstraintSet
        this.layoutState = layoutState
    }

    public val visibilityState: MutableState<*>
    public val measurer: Measurer2
    public val internalConstraintSet: ConstraintSetForInlineDsl
    public val layoutState: MutableState<*>

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Both measurer calls share this map, so anything the first call stores is available to
        // the second. LinkedHashMap keeps the entries in insertion order.
        val ref: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Reading the states makes this measure pass observe their changes
        visibilityState.value
        val size: Long = measurer.h(constraints, layoutDirection, internalConstraintSet, measurables, ref)
        layoutState.value
        // The size is packed into a single Long, with the width in the high 32 bits and the height
        // in the low 32 bits. For example, 0x00000190000000C8 gives 400 wide by 200 tall.
        return layout((size shr 32).toInt(), (size and 0xffffffffL).toInt()) {
            measurer.g(this, measurables, ref)
        }
    }
}
