/*
 * Groups an overall width and height with one button size and a spacing value.
 */
package com.fensalix.app.obletix.canvas.models

import androidx.compose.ui.geometry.Size

internal data class NeededSpace(
    val width: Float,
    val height: Float,
    val buttonSize: Size,
    val spacing: Float
)
