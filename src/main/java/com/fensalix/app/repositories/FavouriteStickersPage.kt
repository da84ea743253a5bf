/*
 * Turns a page of favourite activity items into quick-add items, saves them with DbHelper and
 * wraps them in a PageInfo. Each node is converted from one of its layer fragments. It then gets
 * the node's objectId and updatedAt, and is marked as added.
 */
package com.fensalix.app.repositories

import com.fensalix.app.FavoriteItemDetailsQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

internal fun favouriteStickersPage(
    repository: StickerRepository,
    data: FavoriteItemDetailsQuery.Data,
): PageInfo<QuickAddItemItem> {
    val quickAddItemsList = data.activityItems.edges?.mapNotNull {
        it?.node
    }?.mapNotNull {
        // Layer1 is checked first, so a node with several layers uses only the lowest-numbered
        // one. A node with no layer is dropped by mapNotNull.
        val draftDetails =
            when {
                it.layer1 != null -> repository.convertLayerFragment(it.layer1.layer1Fragment)
                it.layer2 != null -> repository.convertLayerFragment(it.layer2.layer2Fragment)
                it.layer3 != null -> repository.convertLayerFragment(it.layer3.layer3Fragment)
                it.layer4 != null -> repository.convertLayerFragment(it.layer4.layer4Fragment)
                it.layer5 != null -> repository.convertLayerFragment(it.layer5.layer5Fragment)
                else -> null
            }
        draftDetails?.addBoughtId = it.objectId
        draftDetails?.addBoughtUpdatedAt = it.updatedAt
        draftDetails?.added = true

        draftDetails
    } ?: emptyList()
    DbHelper.saveQuickAddItems(quickAddItemsList, true, false)

    // The second flag is true only when this page produced at least one item. Both cursors come
    // from the response.
    return PageInfo(
        quickAddItemsList,
        quickAddItemsList.isNotEmpty(),
        true,
        data.activityItems.pageInfo.startCursor,
        data.activityItems.pageInfo.endCursor,
    )
}
