/*
 * Constraint object that pairs two scope properties with properties of constrain.c: one with value
 * 12 and last argument 4, the other with value 0 and last argument 6.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope

internal object SubscriptionPlanConstrain14 : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrain: ConstrainScope) {
    val parent = constrain.c
    U.D(constrain.e, parent.d, 12f, 4)
    U.E(constrain.f, parent.e, 0.0f, 6)
  }
}
