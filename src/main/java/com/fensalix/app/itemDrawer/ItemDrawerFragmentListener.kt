package com.fensalix.app.itemDrawer

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo

/**
 * Implementers receive the chosen sticker info and quick-add items.
 */
interface ItemDrawerFragmentListener {
    fun onStickerInfoSelected(sticker: StickerInfo)
    fun onItemSelected(item: QuickAddItemItem)
}
