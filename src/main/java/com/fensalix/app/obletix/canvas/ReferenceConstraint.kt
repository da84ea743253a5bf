package com.fensalix.app.obletix.canvas

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the reference horizontally, with its top 18.dp below the reference's top edge.
 */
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
