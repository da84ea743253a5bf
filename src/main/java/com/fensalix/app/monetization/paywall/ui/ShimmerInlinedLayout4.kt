/*
 * Semantics lambda that passes its receiver and the stored measurer to ToolingUtilsKt.a and does
 * nothing else.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.ToolingUtilsKt

public class ShimmerInlinedLayout4(val measurer: Measurer2) : Function1<SemanticsPropertyReceiver,
    Unit> {
  public override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    ToolingUtilsKt.a(receiver, measurer)
  }
}
