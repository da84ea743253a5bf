/*
 * A singleton constrain block that makes four helper calls, each passing one field of the scope,
 * one field of scope.c, 0f and 6.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope

object CenteredConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val layoutParent = scope.c
        U.D(scope.e, layoutParent.d, 0.0f, 6)
        U.D(scope.g, layoutParent.f, 0.0f, 6)
        U.E(scope.d, layoutParent.c, 0.0f, 6)
        U.E(scope.f, layoutParent.e, 0.0f, 6)
    }
}
