/*
 * Places the canvas container between the parent's top and the given reference's top. Its size
 * comes from the shared CanvasInfo state, which is read each time the rule runs, so one instance
 * follows later size changes.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.DimensionDescription

import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.utils.pxToDp

internal class CanvasSizeConstraint(
    private val reference: ConstrainedLayoutReference,
    private val canvasInfoState: MutableState<CanvasInfo>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            ConstrainScope.a(this, parent)
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            // Fall back to a default size when the stored one is not a usable positive number
            val storedHeight = canvasInfoState.value.height
            // Example: a NaN, infinite, zero or negative height gives 1080f, and such a width
            // gives 720f. A stored 500f is kept as it is.
            val safeHeight = if (!storedHeight.isInfinite() && !storedHeight.isNaN() &&
                canvasInfoState.value.height > 0f) canvasInfoState.value.height else 1080f
            val storedWidth = canvasInfoState.value.width
            val safeWidth = if (!storedWidth.isInfinite() && !storedWidth.isNaN() &&
                canvasInfoState.value.width > 0f) canvasInfoState.value.width else 720f
            val minDimension = 100f
            val maxDimension = 8000f
            // The value is clamped, then truncated: 50f becomes 100, 9000f becomes 8000 and
            // 1234.7f becomes 1234. Every size passed on is therefore an integer from 100 to 8000.
            val coercedHeight = safeHeight.coerceIn(minDimension, maxDimension).toInt()
            val coercedWidth = safeWidth.coerceIn(minDimension, maxDimension).toInt()
            height = DimensionDescription(Dp(pxToDp(coercedHeight)), null)
            width = DimensionDescription(Dp(pxToDp(coercedWidth)), null)
        }
    }
}
