/*
 * Converts a page of popular items for a colour into quick-add items, updates their bought status
 * through the repository, and returns them in a PageInfo.
 */
package com.fensalix.app.repositories

import com.fensalix.app.PopularItemsPerColorsQuery
import com.fensalix.app.pojos.QuickAddItemItem

internal suspend fun popularColorsPage(
    repository: StickerRepository,
    key: String,
    data: PopularItemsPerColorsQuery.Data,
): PageInfo<QuickAddItemItem> {
    val quickAddItemsList = data.items.edges?.mapNotNull {
        it?.node
    }?.map {
        repository.toQuickAddItem(it.itemFragment)
    } ?: emptyList()

    repository.updateBoughtStatus(quickAddItemsList)

    // The caller's key stands in the start-cursor slot, and both flags are always true.
    return PageInfo(
        quickAddItemsList,
        true,
        true,
        key,
        data.items.pageInfo.endCursor,
    )
}
