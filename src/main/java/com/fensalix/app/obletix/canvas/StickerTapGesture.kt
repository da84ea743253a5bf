/*
 * Installs a tap detector on this pointer scope. Each tap is handled by a TapSelectSticker built
 * from the focus manager, the change flag and the sticker list.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasSticker

internal suspend fun PointerInputScope.detectStickerTap(
    focusManager: FocusManager,
    changed: MutableState<Boolean>,
    stickers: MutableState<List<CanvasSticker>>
) {
    // The scope is passed along so that each sticker's rotated bounds are computed in it.
    detectTapGestures(
        onTap = TapSelectSticker(focusManager, changed, stickers, this)
    )
}
