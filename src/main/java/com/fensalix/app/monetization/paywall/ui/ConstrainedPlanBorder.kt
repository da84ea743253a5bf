/*
 * Constrain block for an unselected plan card; its two calls match the selected card's block: U.D
 * gets this scope's e and the reference's d with 10f and 4, then U.E gets this scope's d and c.c
 * with 0f and 6.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainedPlanBorder(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        U.D(constrainScope.e, reference.d, 10f, 4)
        U.E(constrainScope.d, constrainScope.c.c, 0f, 6)
    }
}
