/*
 * Overwrites the local scale, rotation and position states with the values stored on the current
 * sticker, so any uncommitted changes held in those states are replaced. The position is rebuilt
 * as an Offset from the sticker's x and y.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.fensalix.app.obletix.canvas.models.CanvasSticker

/**
 * Copies the sticker's scale, rotation and position into the local states
 */
internal fun stickerStateSync(
    stickerState: State<CanvasSticker>, 
    scaleX: MutableFloatState,
    scaleY: MutableFloatState,
    rotation: MutableFloatState,
    positionState: MutableState<Offset>
) {
    scaleX.floatValue = stickerState.value.scaleX
    scaleY.floatValue = stickerState.value.scaleY
    rotation.floatValue = stickerState.value.rotation
    positionState.value = Offset(
        x = stickerState.value.x,
        y = stickerState.value.y
    )
}
