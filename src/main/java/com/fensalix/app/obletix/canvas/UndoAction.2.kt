package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager

class UndoAction(
    private val focusManager: FocusManager,
    private val undoRedoManager: UndoRedoManager,
    private val stickers: MutableState<List<CanvasSticker>>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Moves the newest redoStates entry onto undoStates and shows it; with redoStates empty,
        // the stickers are left as they are.
        val nextState = if (undoRedoManager.redoStates.isNotEmpty()) {
            val s = undoRedoManager.redoStates.removeAt(undoRedoManager.redoStates.lastIndex)
            undoRedoManager.undoStates.add(s)
            undoRedoManager.updateUndoRedoState()
            s
        } else null
        if (nextState != null) stickers.value = nextState
    }
}
