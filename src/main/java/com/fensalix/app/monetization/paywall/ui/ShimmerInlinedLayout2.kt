/*
 * Measure policy that runs measurer.h over the children and splits its packed Long result into two
 * ints for androidx.compose.ui.layout.a_2.r. The same LinkedHashMap goes to measurer.h here and,
 * through ShimmerInlinedLayout21, to measurer.g. So the later call sees whatever h left in the
 * map.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

public class ShimmerInlinedLayout2(val exportedState: MutableState<*>, val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl, val forcedHeight: MutableState<*>) : MeasurePolicy {
  public override fun a(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
    // A new map is made on each call, so no entries from an earlier pass carry over into h or g.
    val placeablesOffsetLocation = LinkedHashMap<Any, Int>()
    // The state values are read but not used.
    exportedState.value
    val layoutDirection = scope.layoutDirection
    val sizeAndExport = measurer.h(constraints, layoutDirection, constraintSet, measurables, placeablesOffsetLocation)
    // Reading a MutableState value during measurement records a snapshot read. A later write to
    // exportedState or forcedHeight then makes Compose run this measurement again.
    forcedHeight.value
    // Width is packed in the upper 32 bits, height in the lower 32 bits.
    return androidx.compose.ui.layout.a_2.r(scope, (sizeAndExport shr 32).toInt(), (sizeAndExport and 4294967295).toInt(),
        ShimmerInlinedLayout21(measurer, measurables, placeablesOffsetLocation))
  }
}
