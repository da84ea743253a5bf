/*
 * Implements FocusManager with every member throwing NullPointerException, so reading focus or
 * calling any of its methods fails at once instead of returning a result.
 */
package com.fensalix.app.obletix.canvas.focus

import androidx.compose.runtime.Stable

import com.fensalix.app.obletix.canvas.models.CanvasSticker

@Stable
class SelectFirstFocusManager : FocusManager {
    override val focus: CanvasFocus?
        get() = throw NullPointerException()

    override fun requestFocus(canvasId: String): Boolean {
        throw NullPointerException()
    }

    override fun selectSticker(
        sticker: CanvasSticker,
        onSuccess: (CanvasSticker) -> Unit
    ) {
        throw NullPointerException()
    }

    override fun clearFocus() {
        throw NullPointerException()
    }

    override fun toggleActions(canvasId: String) {
        throw NullPointerException()
    }
}
