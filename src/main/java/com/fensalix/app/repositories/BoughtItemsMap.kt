package com.fensalix.app.repositories

import com.fensalix.app.FavoriteActivityItemsPerItemsQuery
import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Walks the FavoriteActivityItemsPerItems GraphQL response and returns a
 * map keyed by the first non-null layer object id (or an empty key) with
 * a [QuickAddItemItem] marked as added, carrying the activity item's id and
 * update date. A later entry with the same key replaces an earlier one.
 */
internal fun buildBoughtItemsMap(data: FavoriteActivityItemsPerItemsQuery.Data):
    HashMap<String, QuickAddItemItem> {
    val map = HashMap<String, QuickAddItemItem>()
    data.activityItems.edges?.forEach { edge ->
        val node = edge?.node
        // Layer 1 wins over later layers. A node with no layer id, or a null edge, goes under the
        // empty key, so such entries overwrite one another.
        val key = node?.layer1?.objectId ?: node?.layer2?.objectId ?: node?.layer3?.objectId
            ?: node?.layer4?.objectId ?: node?.layer5?.objectId ?: ""
        val item = QuickAddItemItem()
        item.added = true
        item.addBoughtId = node?.objectId
        item.addBoughtUpdatedAt = node?.updatedAt
        map[key] = item
    }
    return map
}
