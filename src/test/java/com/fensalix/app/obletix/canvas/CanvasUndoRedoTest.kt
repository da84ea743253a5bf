/*
 * Drives UndoAction and RedoAction against a real UndoRedoManager and a Compose state list, then
 * checks both the shown stickers and the canUndo and canRedo flags. Each test seeds the manager
 * with resetHistory as the baseline and recordState for each later change. No Robolectric runner
 * is used, so the actions run on the plain JVM. The first test walks one step back and forward.
 * The second shows that undo stops at the baseline and that recording after an undo clears the
 * redo history.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.fensalix.app.obletix.canvas.focus.FCFSFocusManager
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The canvas's undo and redo buttons walk the sticker history that UndoRedoManager records. */
class CanvasUndoRedoTest {
    /**
     * Only the id and x vary. Every other field is fixed, so the data-class equality in the
     * assertions turns on these two.
     */
    private fun sticker(id: String, x: Float) =
        CanvasSticker(id, "layer1", "https://127.0.0.1/$id.png", 100.dp, 120.dp, x, 0f, 0, 0f, 1f, 1f, false, "layer1", false)

    @Test
    fun undoRestoresThePreviousStateAndRedoReappliesIt() {
        val manager = UndoRedoManager()
        val a = listOf(sticker("a", 0f))
        val moved = listOf(a[0].copy(x = 40f))
        // History here is baseline a followed by one recorded change, moved.
        manager.resetHistory(a)
        manager.recordState(moved)
        val shown = mutableStateOf(moved)
        val focus = FCFSFocusManager()

        UndoAction(focus, manager, shown).invoke()
        assertEquals(a, shown.value)
        // One undo leaves only the baseline, so undo is disabled and the undone state becomes
        // redoable.
        assertFalse(manager.canUndo.value)
        assertTrue(manager.canRedo.value)

        RedoAction(focus, manager, shown).invoke()
        assertEquals(moved, shown.value)
        assertTrue(manager.canUndo.value)
        assertFalse(manager.canRedo.value)
    }

    @Test
    fun theBaselineIsNeverUndoneAndANewStateDropsTheRedoHistory() {
        val manager = UndoRedoManager()
        val a = listOf(sticker("a", 0f))
        manager.resetHistory(a)
        val shown = mutableStateOf(a)
        UndoAction(FCFSFocusManager(), manager, shown).invoke()
        assertEquals(a, shown.value)
        // Undo at the baseline changes nothing: the single baseline entry stays in undoStates.
        assertEquals(1, manager.undoStates.size)

        val b = a + sticker("b", 10f)
        manager.recordState(b)
        UndoAction(FCFSFocusManager(), manager, shown).invoke()
        // Recording a+c after undoing b drops b from redo. shown still holds a because recordState
        // does not touch it, so the redo below leaves a on screen.
        manager.recordState(a + sticker("c", 20f))
        assertFalse(manager.canRedo.value)
        RedoAction(FCFSFocusManager(), manager, shown).invoke()
        assertEquals(a, shown.value)
    }
}
