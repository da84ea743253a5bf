/*
 * Holds which canvas has focus and whether it is transforming or showing actions.
 */
package com.fensalix.app.obletix.canvas.focus

data class CanvasFocus(
    val canvasId: String,
    val requestedActions: Boolean,
    val isTransforming: Boolean
)
