/*
 * Constraint lambda that keeps one reference. When invoked, it pairs scope properties with
 * properties of constrain.c or of that reference, then passes Dimension.Companion.a() to
 * constrain.b.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerConstrain121(val endTitle: ConstrainedLayoutReference) : Function1<ConstrainScope,
    Unit> {
  public override operator fun invoke(constrain: ConstrainScope) {
    val parent = constrain.c
    U.D(constrain.e, parent.d, 12f, 4)
    // This is the only line that reads the stored reference. ShimmerInlinedLayout5 builds this
    // class with its radioButton reference.
    U.E(constrain.d, endTitle.e, 0.0f, 6)
    U.E(constrain.f, parent.e, 160f, 4)
    constrain.b(Dimension.Companion.a())
  }
}
