/*
 * Constraint blocks for ConstraintLayout's constrainAs. ReferenceConstraint matches an element's
 * start and end to the given reference and puts the element's top 18dp below that reference's top.
 * The element therefore overlaps the reference rather than sitting beneath it.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import androidx.compose.material.U

class ReferenceConstraint(
    private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.Companion.a()
            top.linkTo(reference.top, margin = 18.dp)
            end.linkTo(reference.end)
            start.linkTo(reference.start) }
    }
}

class ParentReferenceConstraint(private val parent: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        U.D(scope.g, parent.f, 0.0f, 6)
        ConstrainScope.a(scope, scope.c)
    }
}
