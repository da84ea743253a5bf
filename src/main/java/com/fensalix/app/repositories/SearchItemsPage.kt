package com.fensalix.app.repositories

import com.fensalix.app.SearchItemsQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Maps a SearchItemsQuery result to a page of QuickAdd items, updating their
 * bought ids and caching them in the local database.
 */
internal suspend fun StickerRepository.searchItemsPage(data: SearchItemsQuery.Data): PageInfo<QuickAddItemItem> {
    val quickAddItems =
        data.searchItems.edges?.mapNotNull { edge -> edge?.node }?.map { node -> toQuickAddItem(node.itemFragment) }
            ?: emptyList()
    // Same order as the sticker load: bought ids first, then caching, so stored items include
    // them.
    updateBoughtStatus(quickAddItems)
    DbHelper.saveQuickAddItems(quickAddItems, true, false)
    // This page keeps next and previous flags instead of an end cursor.
    val pageInfo = PageInfo(
        quickAddItems,
        data.searchItems.pageInfo.hasNextPage,
        data.searchItems.pageInfo.hasPreviousPage
    )
    return pageInfo
}
