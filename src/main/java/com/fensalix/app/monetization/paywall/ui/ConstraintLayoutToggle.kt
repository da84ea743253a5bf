/*
 * Click action that inverts the selection state and then sets the constraint set's z flag to true,
 * in that order.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutToggle(
    private val selectedState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = !selectedState.value
        constraintSet.z = true
    }
}
