/*
 * Checks the canvas history through the same UndoAction and RedoAction the top bar uses, sharing
 * one UndoRedoManager and one sticker state. show() seeds the history and puts the last state on
 * screen, and each test then undoes, redoes or records. The plain Application keeps the app's own
 * Application class from starting. JUnit creates a fresh instance for each test, so these fields
 * begin empty every time.
 */
package com.fensalix.app.obletix.canvas

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import com.fensalix.app.obletix.canvas.focus.FCFSFocusManager
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.UndoRedoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The canvas history: undo stops at the loaded outfit, and a new change drops what could be redone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UndoRedoTest {
    /**
     * The undo and redo actions both read and write this history and the stickers state below,
     * each with its own focus manager.
     */
    private val history = UndoRedoManager()
    private val stickers = mutableStateOf(emptyList<CanvasSticker>())
    private val undo = UndoAction(FCFSFocusManager(), history, stickers)
    private val redo = RedoAction(FCFSFocusManager(), history, stickers)

    /**
     * Every sticker shares its ids, url and canvasId "c"; only x distinguishes them.
     */
    private fun sticker(x: Float) =
        CanvasSticker("item", "layer", "url", Dp(10f), Dp(10f), x, 0f, 0, 0f, 1f, 1f, false, "layer1", false, "c")

    /**
     * The first list becomes the baseline, each later one is recorded in order, and the last is
     * shown. At least one list is needed, or list[0] throws.
     */
    private fun show(vararg list: List<CanvasSticker>) {
        history.resetHistory(list[0])
        for (next in list.drop(1)) history.recordState(next)
        stickers.value = list.last()
    }

    @Test
    fun undoStopsAtTheLoadedOutfitAndRedoComesBack() {
        val loaded = listOf(sticker(0f))
        val moved = listOf(sticker(5f))
        show(loaded, moved)
        // Example: with history [x=0, x=5], the first undo shows x=0. The second finds only the
        // baseline and leaves x=0.
        undo()
        undo()
        assertEquals(loaded, stickers.value)
        assertFalse(history.canUndo.value)
        redo()
        assertEquals(moved, stickers.value)
    }

    @Test
    fun aChangeAfterUndoCannotBeRedoneOver() {
        val changed = listOf(sticker(9f))
        show(listOf(sticker(0f)), listOf(sticker(5f)))
        undo()
        history.recordState(changed)
        // recordState does not update the shown list, so the test sets it as the canvas would.
        stickers.value = changed
        assertFalse(history.canRedo.value)
        redo()
        assertEquals(changed, stickers.value)
    }
}
