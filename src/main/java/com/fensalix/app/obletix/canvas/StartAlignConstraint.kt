/*
 * A constrain block holding a layout reference; it makes two helper calls on scope fields, one
 * against scope.c and one against that reference, then calls two more scope methods.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.material.U
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StartAlignConstraint(private val parent: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        U.D(scope.g, scope.c.f, 0.0f, 6)
        U.D(scope.e, parent.f, 0.0f, 6)
        ConstrainScope.a(scope, scope.c)
        scope.b(Dimension.Companion.a())
    }
}
