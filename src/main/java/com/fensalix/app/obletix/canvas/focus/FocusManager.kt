/*
 * Declares the focus contract that canvases use to claim a transform, finish sticker selection,
 * toggle action menus and release focus.
 */
package com.fensalix.app.obletix.canvas.focus

import androidx.compose.runtime.Stable

import com.fensalix.app.obletix.canvas.models.CanvasSticker

@Stable
interface FocusManager {
    val focus: CanvasFocus?
    fun requestFocus(canvasId: String): Boolean
    fun selectSticker(sticker: CanvasSticker, onSuccess: (CanvasSticker) -> Unit)
    fun clearFocus()
    fun toggleActions(canvasId: String)
}
