/*
 * Placement lambda built by ShimmerInlinedLayout2. When invoked, it forwards the placement scope,
 * together with the measurer, children and map it was created with, to measurer.g.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

public class ShimmerInlinedLayout21(val measurer: Measurer2, val measurables: List<Measurable>,
    val placeablesOffsetLocation: LinkedHashMap<Any, Int>) : Function1<Placeable.PlacementScope, Unit> {
  public override operator fun invoke(scope: Placeable.PlacementScope) {
    measurer.g(scope, measurables, placeablesOffsetLocation)
  }
}
