/*
 * Constraint lambda that keeps two references. It pairs one scope property with title.f, one with
 * endTitle.e and two with properties of constrain.c, then passes Dimension.Companion.a() to
 * constrain.b.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerConstrain131(val title: ConstrainedLayoutReference, val endTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrain: ConstrainScope) {
    // The four values in this method are 4, 12, 0 and 80. The last argument is 4 for each nonzero
    // value and 6 for the zero one.
    U.D(constrain.e, title.f, 4f, 4)
    val parent = constrain.c
    U.D(constrain.g, parent.f, 12f, 4)
    U.E(constrain.d, endTitle.e, 0.0f, 6)
    U.E(constrain.f, parent.e, 80f, 4)
    constrain.b(Dimension.Companion.a())
  }
}
