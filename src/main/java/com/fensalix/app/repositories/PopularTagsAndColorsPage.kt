/*
 * Builds a page of popular items for tags and colours. Nodes become quick-add items, their bought
 * status is updated, they are saved through DbHelper, and the tags string fills the start slot of
 * the page.
 */
package com.fensalix.app.repositories

import com.fensalix.app.PopularItemsPerTagsAndColorsQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

internal suspend fun popularTagsAndColorsPage(
    repository: StickerRepository,
    tags: String,
    data: PopularItemsPerTagsAndColorsQuery.Data,
): PageInfo<QuickAddItemItem> {
    // Null edges give an empty list, which is still saved and returned.
    val quickAddItemsList = data.items.edges?.mapNotNull {
        it?.node
    }?.map {
        repository.toQuickAddItem(it.itemFragment)
    } ?: emptyList()

    repository.updateBoughtStatus(quickAddItemsList)

    DbHelper.saveQuickAddItems(quickAddItemsList, true, false)

    return PageInfo(
        quickAddItemsList,
        true,
        true,
        tags,
        data.items.pageInfo.endCursor,
    )
}
