/*
 * Forwards zoom and rotation to the flow as a ZoomRotate event. The centroid is not passed on, and
 * tryEmit drops the event if the flow cannot take it.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableSharedFlow

class ZoomRotateEmitter(
    private val flow: MutableSharedFlow<CanvasTransformation>
) : (Float, Offset, Float) -> Unit {
    override fun invoke(zoom: Float, centroid: Offset, degreesRotation: Float) {
        flow.tryEmit(CanvasTransformation.ZoomRotate(zoom, degreesRotation))
    }
}
