/*
 * Object constraint lambda: when invoked, it makes three U.D and U.E calls, each pairing a scope
 * property with a property of constrain.c, with value 0 and last argument 6.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope

internal object ShimmerConstrain111 : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrain: ConstrainScope) {
    val parent = constrain.c
    U.D(constrain.e, parent.d, 0.0f, 6)
    U.D(constrain.g, parent.f, 0.0f, 6)
    U.E(constrain.d, parent.c, 0.0f, 6)
  }
}
