/*
 * Keeps sticker-list snapshots for undo and redo and mirrors whether each is available into
 * Compose state; recordState pushes a snapshot and empties redo, and resetHistory leaves one
 * baseline.
 */
package com.fensalix.app.obletix.canvas.utils

import androidx.compose.runtime.mutableStateOf
import com.fensalix.app.obletix.canvas.models.CanvasSticker

class UndoRedoManager {
    val undoStates = mutableListOf<List<CanvasSticker>>()
    val redoStates = mutableListOf<List<CanvasSticker>>()

    val canUndo = mutableStateOf(false)
    val canRedo = mutableStateOf(false)

    fun recordState(list: List<CanvasSticker>) {
        undoStates.add(list)
        redoStates.clear()
        updateUndoRedoState()
    }

    fun resetHistory(stickers: List<CanvasSticker>) {
        undoStates.clear()
        redoStates.clear()
        undoStates.add(stickers)
        updateUndoRedoState()
    }

    fun updateUndoRedoState() {
        // One snapshot alone, as after resetHistory, leaves undo disabled; two are needed.
        canUndo.value = undoStates.size >= 2
        canRedo.value = redoStates.size > 0
    }
}
