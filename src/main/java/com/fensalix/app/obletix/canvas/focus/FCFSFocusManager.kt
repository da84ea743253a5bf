/*
 * Keeps one CanvasFocus in Compose state, so anything reading focus recomposes when it changes,
 * and lets only one canvas transform at a time. requestFocus grants a transform to the focused
 * canvas, or to any canvas when none is transforming. selectSticker ends the transform,
 * toggleActions flips the actions flag only while nothing transforms, and clearFocus drops focus.
 */
package com.fensalix.app.obletix.canvas.focus

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.fensalix.app.obletix.canvas.models.CanvasSticker

@Stable
class FCFSFocusManager : FocusManager {
    private val focusState = mutableStateOf<CanvasFocus?>(null)
    override val focus: CanvasFocus?
        get() = focusState.value

    override fun requestFocus(canvasId: String): Boolean {
        val currentFocus = focus
        return if (currentFocus?.canvasId == canvasId) {
            // The focused canvas keeps its actions flag; only transforming is switched on.
            if (!currentFocus.isTransforming) {
                setFocus(currentFocus.copy(isTransforming = true))
            }
            true
        } else if (currentFocus?.isTransforming == true) {
            false
        } else {
            setFocus(
                CanvasFocus(
                    canvasId = canvasId,
                    requestedActions = false,
                    isTransforming = true
                )
            )
            true
        }
    }

    override fun selectSticker(sticker: CanvasSticker, onSuccess: (CanvasSticker) -> Unit) {
        val currentFocus = focus
        // A sticker from another canvas, or one arriving with no transform active, is ignored and
        // onSuccess is not called.
        if (currentFocus?.canvasId == sticker.canvasId && currentFocus.isTransforming) {
            setFocus(currentFocus.copy(isTransforming = false))
            onSuccess(sticker)
        }
    }

    override fun clearFocus() {
        setFocus(null)
    }

    override fun toggleActions(canvasId: String) {
        val currentFocus = focus
        // Ignored during any transform, even for the canvas that is transforming.
        if (currentFocus?.isTransforming == true) return
        setFocus(
            if (currentFocus?.canvasId == canvasId) {
                currentFocus.copy(
                    requestedActions = !currentFocus.requestedActions
                )
            } else {
                CanvasFocus(
                    canvasId = canvasId,
                    requestedActions = true,
                    isTransforming = false
                )
            }
        )
    }

    fun setFocus(value: CanvasFocus?) {
        focusState.value = value
    }
}
