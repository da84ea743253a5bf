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
        // Recording a new state discards any states that could be redone.
        redoStates.clear()
        updateUndoRedoState()
    }

    fun resetHistory(stickers: List<CanvasSticker>) {
        undoStates.clear()
        redoStates.clear()
        undoStates.add(stickers)
        updateUndoRedoState()
    }

    /**
     * Steps back one recorded state and returns the state now current, or null at the baseline.
     */
    fun undo(): List<CanvasSticker>? {
        if (undoStates.size < 2) return null
        redoStates.add(undoStates.removeAt(undoStates.lastIndex))
        updateUndoRedoState()
        return undoStates.last()
    }

    /**
     * Re-applies the last undone state and returns it, or null when nothing was undone.
     */
    fun redo(): List<CanvasSticker>? {
        if (redoStates.isEmpty()) return null
        val state = redoStates.removeAt(redoStates.lastIndex)
        undoStates.add(state)
        updateUndoRedoState()
        return state
    }

    fun updateUndoRedoState() {
        // The first entry is the baseline from resetHistory, so undo needs at least one more state
        // on top of it.
        canUndo.value = undoStates.size >= 2
        canRedo.value = redoStates.size > 0
    }
}
