package com.fensalix.app.obletix.data

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo

/**
 * The image prefers the borderless cut-out and falls back to the plain image when it is null.
 * The item id in note becomes the sticker's item id.
 */
fun QuickAddItemItem.toStickerInfo(): StickerInfo {
    return StickerInfo(
        parseId = id,
        layerKey = layerKey,
        imageUrl = imageNoBorderUrl ?: imageIphone,
        orgWidth = orgWidth.toFloat(),
        orgHeight = orgHeight.toFloat(),
        userWidth = width.toFloat(),
        userHeight = height.toFloat(),
        marginX = marginX,
        marginY = marginY,
        itemId = note,
    )
}
