/*
 * Holds an x and y position, a Position value and an integer animation offset.
 */
package com.fensalix.app.obletix.canvas.models

import androidx.compose.ui.unit.IntOffset

data class QuickActionsLayoutInfo(
    val x: Float,
    val y: Float,
    val position: Position,
    val animationOffset: IntOffset
)
