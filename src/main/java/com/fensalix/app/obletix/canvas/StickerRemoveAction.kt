/*
 * Callback that removes every sticker with the given canvasId, auto-saves the shorter list, and
 * calls onEmpty when no sticker is left and the wallpaper index is 0. It then records the list for
 * undo.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import com.fensalix.app.obletix.data.AutoSaveManager
import com.fensalix.app.obletix.data.WallpaperManager

class StickerRemoveAction(
    private val autoSaveManager: AutoSaveManager,
    private val wallpaperManager: WallpaperManager,
    private val onEmpty: () -> Unit,
    private val undoRedoManager: UndoRedoManager,
    private val stickers: MutableState<List<CanvasSticker>>
) : (String) -> Unit {
    override fun invoke(canvasId: String) {
        // An id with no match leaves the list unchanged, but the list is still saved and recorded.
        stickers.value = stickers.value.filter { it.canvasId != canvasId }
        autoSaveManager.autoSaveItems(stickers.value)
        // onEmpty runs before the undo record, and only when both conditions hold.
        if (stickers.value.isEmpty() && wallpaperManager.selectedIndex.value == 0) {
            onEmpty()
        }
        undoRedoManager.recordState(stickers.value)
    }
}
