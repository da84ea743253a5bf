package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager

/**
 * Toggles the lock state of the sticker with the given canvas id and records the new list in undo/redo.
 */
internal class StickerVisibilityToggle(
    private val undoRedoManager: UndoRedoManager,
    private val stickersState: MutableState<List<CanvasSticker>>
) : (String) -> Unit {
    override fun invoke(canvasId: String) {
        val updatedStickers = stickersState.value.map { canvasSticker ->
            if (canvasSticker.canvasId == canvasId) {
                // Every sticker with this id is toggled, not only the first.
                canvasSticker.copy(lock = !canvasSticker.lock)
            } else {
                canvasSticker
            }
        }
        stickersState.value = updatedStickers
        // Records even when no sticker matched, so an unknown id still pushes an unchanged list
        // onto the undo history.
        undoRedoManager.recordState(stickersState.value)
    }
}
