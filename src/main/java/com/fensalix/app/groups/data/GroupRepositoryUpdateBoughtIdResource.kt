/*
 * Builds a map from an item's objectId to a QuickAddItemItem that is marked added and carries the
 * activity item's id and update time.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.FavoriteActivityItemsPerItemsQuery
import com.fensalix.app.pojos.QuickAddItemItem
import java.util.HashMap

fun updateBoughtIdResource(data: FavoriteActivityItemsPerItemsQuery.Data): HashMap<String, QuickAddItemItem> {
    val itemsResource: HashMap<String, QuickAddItemItem> = HashMap()
    data.activityItems.edges?.forEach {
        // The key is the first non-null objectId among layer1 to layer5, and a later edge with the
        // same key replaces the earlier entry.
        val objectId = it?.node?.layer1?.objectId ?: it?.node?.layer2?.objectId ?: it?.node?.layer3?.objectId ?: it?.node?.layer4?.objectId ?: it?.node?.layer5?.objectId ?: ""
        val resultBoughtId = QuickAddItemItem()
        resultBoughtId.added = true
        resultBoughtId.addBoughtId = it?.node?.objectId
        resultBoughtId.addBoughtUpdatedAt = it?.node?.updatedAt
        itemsResource[objectId] = resultBoughtId
    }
    return itemsResource
}
