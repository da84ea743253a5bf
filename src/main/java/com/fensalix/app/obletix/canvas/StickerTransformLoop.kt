/*
 * Listens to a shared stream of canvas transformations and applies them to one sticker's local
 * states, but only while that sticker holds the focus. A zoom-and-rotate step multiplies both
 * scales and adds to the rotation. An End event saves a copy of the sticker with those values
 * through the focus manager, which receives onChange as its success callback. Because
 * collectLatest is used, each new emission cancels a handler still running for the previous one.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Continuous loop for sticker transformations
 * Handles zoom, rotation, and end events
 */
internal suspend fun stickerTransformLoop(
    transformations: MutableSharedFlow<CanvasTransformation>, 
    focusManager: FocusManager,
    onChange: (CanvasSticker) -> Unit,
    stickerState: State<CanvasSticker>,
    scaleX: MutableFloatState,
    scaleY: MutableFloatState,
    rotation: MutableFloatState,
    positionState: MutableState<Offset>
) {
    transformations.collectLatest {
        // Only allow transformations when the sticker is focused
        if (focusManager.focus?.canvasId != stickerState.value.canvasId) {
            return@collectLatest
        }
        when (it) {
            is CanvasTransformation.ZoomRotate -> {
                // Request focus when transformation starts
                if (focusManager.requestFocus(stickerState.value.canvasId)) {
                    // Changes are relative, not absolute: a zoomChange of 1.1 on a scale of 2.0
                    // gives 2.2 on both axes.
                    scaleX.floatValue *= it.zoomChange
                    scaleY.floatValue *= it.zoomChange
                    rotation.floatValue += it.rotationChange
                }
            }
            
            is CanvasTransformation.End -> {
                // Save the changes state to back-prop
                focusManager.selectSticker(
                    sticker = stickerState.value.copy(
                        x = positionState.value.x,
                        y = positionState.value.y,
                        rotation = rotation.floatValue,
                        scaleX = scaleX.floatValue,
                        scaleY = scaleY.floatValue
                    ),
                    onSuccess = onChange
                )
            }
        }
    }
}
