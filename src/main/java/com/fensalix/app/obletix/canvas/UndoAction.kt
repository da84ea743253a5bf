/*
 * Undo and redo move sticker snapshots between UndoRedoManager's undoStates and redoStates and
 * show the snapshot that becomes current. Each clears focus first and calls updateUndoRedoState
 * after a move. When there is nothing to move, the stickers state is left as it is.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState

import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager

import com.fensalix.app.obletix.canvas.models.CanvasSticker

class UndoAction(
    private val focusManager: FocusManager,
    private val undoRedoManager: UndoRedoManager,
    private val itemsState: MutableState<List<CanvasSticker>>) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
        val undoStack = undoRedoManager.undoStates
        val previous: List<CanvasSticker>?
        // The oldest entry is the initial state and is never undone
        if (undoStack.size < 2) {
            previous = null
        } else {
            // The top undo entry is the one on screen; it moves to redo and the entry below it is
            // shown. Example: undo [A, B, C] and redo [] become [A, B] and [C], and B is set; redo
            // reverses this.
            val removed = undoStack.removeAt(undoStack.size - 1)
            undoRedoManager.redoStates.add(removed)
            undoRedoManager.updateUndoRedoState()
            previous = undoStack.lastOrNull()
        }
        if (previous != null) {
            itemsState.value = previous
        }
    }
}

class RedoAction(
    private val focusManager: FocusManager,
    private val undoRedoManager: UndoRedoManager,
    private val stickers: MutableState<List<CanvasSticker>>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        val nextState = if (undoRedoManager.redoStates.isNotEmpty()) {
            val s = undoRedoManager.redoStates.removeAt(undoRedoManager.redoStates.lastIndex)
            undoRedoManager.undoStates.add(s)
            undoRedoManager.updateUndoRedoState()
            s
        } else null
        if (nextState != null) stickers.value = nextState
    }
}
