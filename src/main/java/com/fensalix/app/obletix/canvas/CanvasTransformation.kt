/*
 * Canvas gesture events: a zoom and rotation change, or the end.
 */
package com.fensalix.app.obletix.canvas

sealed interface CanvasTransformation {
    data class ZoomRotate(
        val zoomChange: Float,
        val rotationChange: Float
    ) : CanvasTransformation

    object End : CanvasTransformation
}
