package com.fensalix.app.itemDrawer

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo

/**
 * Implementers receive sticker info updates and chosen quick-add items.
 */
interface ItemDrawerFragmentListener {
    fun onStickerInfoChanged(sticker: StickerInfo)
    fun onQuickAddItemChosen(quickAddItemItem: QuickAddItemItem)
}
