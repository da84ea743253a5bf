/*
 * Selects a sticker on tap. Every sticker whose rotated bounds contain the tap point is a
 * candidate, and the one with the largest z wins and has its actions toggled in the focus manager.
 * A tap that hits nothing clears any focus. If the winner sits below the current top, it is raised
 * to one above the highest z and the changed flag is set.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.utils.computeRotatedRect

internal class TapSelectSticker(
    private val focusManager: FocusManager,
    private val changed: MutableState<Boolean>,
    private val stickers: MutableState<List<CanvasSticker>>,
    private val scope: PointerInputScope
) : (Offset) -> Unit {
    override fun invoke(tapOffset: Offset) {
        val candidates = mutableListOf<Pair<Int, CanvasSticker>>()
        stickers.value.forEachIndexed { index, sticker ->
            val topLeft = Offset(sticker.x, sticker.y)
            val rect = computeRotatedRect(
                sticker,
                scope,
                topLeft,
                sticker.scaleX,
                sticker.scaleY,
                sticker.rotation
            )
            // Both ranges include their edges, so a tap exactly on a border counts as a hit.
            val hitLeft = tapOffset.x in (rect.left..rect.right)
            val hitTop = tapOffset.y in (rect.top..rect.bottom)

            if (hitLeft && hitTop) {
                candidates.add(index to sticker)
            }
        }

        // Of all hit stickers, the one with the highest zIndex is selected
        val best = candidates.maxByOrNull { it.second.z }

        if (best == null && focusManager.focus != null) {
            focusManager.clearFocus()
        }

        if (best != null) {
            val (idx, sticker) = best
            focusManager.toggleActions(sticker.canvasId)
            // The list is not empty here, since best came from it, so first() does not throw.
            var highestZIndex = stickers.value.first().z
            stickers.value.forEach { item ->
                if (highestZIndex < item.z) {
                    highestZIndex = item.z
                }
            }

            // Brings the selected sticker to the front
            if (highestZIndex > sticker.z) {
                val newList = stickers.value.toMutableList()
                // For example, with z values 1, 3 and 5 and the tapped sticker at 3, it becomes 6.
                newList[idx] = sticker.copy(z = highestZIndex + 1)
                stickers.value = newList
                changed.value = true
            }
        }
    }
}
