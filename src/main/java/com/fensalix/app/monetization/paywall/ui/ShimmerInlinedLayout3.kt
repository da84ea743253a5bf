/*
 * No-argument action that flips a Boolean state and then sets constraintSet.z to true.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

public class ShimmerInlinedLayout3(val exportedState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
  public override operator fun invoke() {
    val state = exportedState
    // The value is read once and written once, so false becomes true and true becomes false.
    state.value = !state.value
    constraintSet.z = true
  }
}
