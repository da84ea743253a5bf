/*
 * A callback that flips a shared boolean state and sets z on the given constraint set every time
 * it runs. Writing the state invalidates any composition or measure pass that reads it.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

public class ConstraintToggle : () -> Unit {
    public constructor(state: MutableState<Boolean>, dsl: ConstraintSetForInlineDsl) {
        this.state = state
        this.dsl = dsl
    }

    public val state: MutableState<Boolean>
    public val dsl: ConstraintSetForInlineDsl

    override fun invoke() {
        val old: Boolean = state.value
        state.value = !old
        dsl.z = true
    }
}
