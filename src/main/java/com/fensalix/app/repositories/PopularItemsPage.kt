/*
 * Maps each non-null popular item node to a quick-add item and refreshes their bought status. It
 * returns a PageInfo whose start slot holds the caller's key and whose end slot holds the
 * response's endCursor.
 */
package com.fensalix.app.repositories

import com.fensalix.app.PopularItemsQuery
import com.fensalix.app.pojos.QuickAddItemItem

internal suspend fun popularItemsPage(
    repository: StickerRepository,
    key: String,
    data: PopularItemsQuery.Data,
): PageInfo<QuickAddItemItem> {
    val quickAddItemsList = data.items.edges?.mapNotNull {
        it?.node
    }?.map {
        repository.toQuickAddItem(it.itemFragment)
    } ?: emptyList()

    repository.updateBoughtStatus(quickAddItemsList)

    return PageInfo(
        quickAddItemsList,
        true,
        true,
        key,
        data.items.pageInfo.endCursor,
    )
}
