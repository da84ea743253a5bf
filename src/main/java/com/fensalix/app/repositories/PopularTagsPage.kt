/*
 * Builds a page of popular items for tags. Each non-null node becomes a quick-add item, and bought
 * status is updated before the list is saved through DbHelper and returned with tags as its start
 * value.
 */
package com.fensalix.app.repositories

import com.fensalix.app.PopularItemsPerTagsQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

internal suspend fun popularTagsPage(
    repository: StickerRepository,
    tags: String,
    data: PopularItemsPerTagsQuery.Data,
): PageInfo<QuickAddItemItem> {
    val quickAddItemsList = data.items.edges?.mapNotNull {
        it?.node
    }?.map {
        repository.toQuickAddItem(it.itemFragment)
    } ?: emptyList()

    repository.updateBoughtStatus(quickAddItemsList)

    // An empty result is still passed to saveQuickAddItems.
    DbHelper.saveQuickAddItems(quickAddItemsList, true, false)

    // Both flags are fixed to true whatever the item count.
    return PageInfo(
        quickAddItemsList,
        true,
        true,
        tags,
        data.items.pageInfo.endCursor,
    )
}
