package com.fensalix.app.obletix.canvas

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Uses parent only for scope.g; ConstrainScope.a receives scope.c, not parent.
 */
class ReferenceConstraint(private val parent: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        U.D(scope.g, parent.f, 0.0f, 6)
        ConstrainScope.a(scope, scope.c)
    }
}
