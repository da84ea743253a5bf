package com.fensalix.app.repositories

import com.fensalix.app.BundleItemsPerIdQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

internal class CategoryItemsIdMapper(
    private val repository: StickerRepository,
    private val cursor: String?
) {
    /**
     * Null edges and items without a fragment are dropped, and a null edge list gives an empty
     * page.
     */
    suspend fun map(data: BundleItemsPerIdQuery.Data): PageInfo<QuickAddItemItem> {
        val items = data.categoryItems.edges
            ?.mapNotNull {
                it?.node?.item?.itemFragment
            }
            ?.map {
                repository.toQuickAddItem(it)
            } ?: emptyList()

        // Runs before the save so any status it sets is stored with the items.
        repository.updateBoughtStatus(items)
        DbHelper.saveQuickAddItems(items, true, false)

        // A next page is reported only when the response gives an end cursor; a previous page exists
        // only when a cursor was passed in.
        return PageInfo(
            items,
            hasNextPage = data.categoryItems.pageInfo.endCursor != null,
            hasPreviousPage = cursor != null,
            startCursor = cursor,
            endCursor = data.categoryItems.pageInfo.endCursor
        )
    }
}
