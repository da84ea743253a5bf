/*
 * Callback that puts the given sticker in place of every entry with the same canvasId. It then
 * auto-saves the resulting list and records it for undo.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import com.fensalix.app.obletix.data.AutoSaveManager

class StickerReplaceAction(
    private val autoSaveManager: AutoSaveManager,
    private val undoRedoManager: UndoRedoManager,
    private val stickers: MutableState<List<CanvasSticker>>
) : (CanvasSticker) -> Unit {
    override fun invoke(replacement: CanvasSticker) {
        // If no entry matches, the list stays the same and is still saved and recorded; the
        // replacement is never appended.
        stickers.value = stickers.value.map {
            if (it.canvasId == replacement.canvasId) replacement else it
        }
        autoSaveManager.autoSaveItems(stickers.value)
        undoRedoManager.recordState(stickers.value)
    }
}
