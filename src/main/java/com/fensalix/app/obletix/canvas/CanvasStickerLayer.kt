/*
 * Draws the sticker canvas as a clipped Box with a horizontal pager of background pages and the
 * stickers stacked over it. StickerItem renders each sticker, and every one of them gets the same
 * selection state, focus manager and event flow. A selection or event from one sticker is
 * therefore visible to all of them. This composable never writes to stickers; changes go out
 * through the callbacks.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.zIndex
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun CanvasStickerLayer(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pageNumber: MutableState<Int>,
    stickers: MutableState<List<CanvasSticker>>,
    onStickerChange: (CanvasSticker) -> Unit,
    onStickerDelete: (CanvasSticker) -> Unit,
    onStickerMove: (CanvasSticker, Float) -> Unit,
    onStickerSelect: (CanvasSticker) -> Unit,
    selectedSticker: MutableState<CanvasSticker?>,
    focusManager: FocusManager,
    events: MutableSharedFlow<Any>,
    canvasInfo: CanvasInfo
) {
    // clipToBounds stops stickers that are dragged past the edge from drawing outside the canvas.
    Box(
        modifier = modifier.clipToBounds()
    ) {
        // The pager comes first in the Box, so stickers composed after it draw on top of it. Every
        // page receives the same pageNumber state, not its own page index.
        HorizontalPager(state = pagerState) {
            CanvasStickerPage(
                currentPage = pageNumber,
            )
        }
        // Keying by id keeps each sticker's composition state with that sticker when the list is
        // reordered or an item is removed.
        stickers.value.forEach { sticker ->
            key(sticker.id) {
                // zIndex sets the drawing order among stickers, so a higher value draws above a
                // lower one whatever its position in the list.
                StickerItem(
                    sticker = sticker,
                    onStickerChange = onStickerChange,
                    onStickerDelete = onStickerDelete,
                    onStickerMove = onStickerMove,
                    onStickerSelect = onStickerSelect,
                    selectedSticker = selectedSticker,
                    focusManager = focusManager,
                    events = events,
                    canvasInfo = canvasInfo,
                    modifier = Modifier.zIndex(sticker.zIndex)
                )
            }
        }
    }
}
