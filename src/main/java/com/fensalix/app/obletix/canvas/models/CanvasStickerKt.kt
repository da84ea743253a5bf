/*
 * Converts a CanvasSticker into a StickerInfo in pixels, carrying both the base size and the size
 * after scaling. Scaling is taken about the sticker's centre, so the reported left and top shift
 * inward as the scale shrinks.
 */
@file:JvmName("CanvasStickerKt")

package com.fensalix.app.obletix.canvas.models

import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.utils.dpToPx

fun CanvasSticker.toStickerInfo(canvasInfo: CanvasInfo): StickerInfo {
    // Example: if dpToPx maps 100 to 200 and 50 to 100, then width 100 with scaleX 0.5 gives left
    // = x + 100 - 50 = x + 50.
    val left =
        x + width.value.dpToPx() / 2 - (width.value * scaleX).dpToPx() / 2
    val top =
        y + height.value.dpToPx() / 2 - (height.value * scaleY).dpToPx() / 2
    return StickerInfo(
        parseId = layerId,
        layerKey = layerKey,
        imageUrl = imageUrl,
        orgWidth = width.value.dpToPx(),
        orgHeight = height.value.dpToPx(),
        userWidth = (width.value * scaleX).dpToPx(),
        userHeight = (height.value * scaleY).dpToPx(),
        userX = left,
        userY = top,
        rotation = rotation,
        order = z,
        itemId = itemId,
        flip = flip
    )
}
