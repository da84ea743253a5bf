package com.fensalix.app.obletix.data

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo

/**
 * The image prefers the transparent cut-out and falls back to the plain image when it is null.
 */
fun QuickAddItemItem.toStickerInfo(): StickerInfo {
    return StickerInfo(
        id = id,
        layerId = layerId,
        imageUrl = imageTransparentCutOut ?: image,
        width = orgWidth,
        height = orgHeight,
        originWidth = width,
        originHeight = height,
        x = marginX,
        y = marginY,
        userName = buyer?.getName(),
        sale = isSale,
        note = note,
    )
}
