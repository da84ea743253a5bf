package com.fensalix.app.repositories

import com.fensalix.app.BundleItemsPerColorsQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

internal class CategoryItemsColorMapper(
    private val repository: StickerRepository,
    private val cursor: String?
) {

    /**
     * Builds one color-filtered page and skips null edges or missing fragments. A null edge list
     * yields no items.
     */
    suspend fun map(data: BundleItemsPerColorsQuery.Data): PageInfo<QuickAddItemItem> {

        val items = data.categoryItems.edges
            ?.mapNotNull {
                it?.node?.item?.itemFragment
            }
            ?.map {
                repository.toQuickAddItem(it)
            } ?: emptyList()

        // Bought status is updated first, so the database save below includes it.
        repository.updateBoughtStatus(items)
        DbHelper.saveQuickAddItems(items, true, false)

        // A next page is reported only when the response gives an end cursor. The previous page
        // depends only on whether this request had a cursor.
        return PageInfo(
            items,
            hasNextPage = data.categoryItems.pageInfo.endCursor != null,
            hasPreviousPage = cursor != null,
            startCursor = cursor,
            endCursor = data.categoryItems.pageInfo.endCursor
        )
    }
}
