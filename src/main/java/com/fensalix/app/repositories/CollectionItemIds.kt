/*
 * Flattens the collection edges into one list holding the objectId of each non-null layer1 to
 * layer5 on every node, in that order.
 */
package com.fensalix.app.repositories

import com.fensalix.app.CollectionItemsForUserQuery

internal fun collectionItemIds(data: CollectionItemsForUserQuery.Data): List<String>? {
    val items = data.collectionItems.edges?.flatMapTo(mutableListOf()) { edge ->
        listOf(
            edge?.node?.layer1?.objectId,
            edge?.node?.layer2?.objectId,
            edge?.node?.layer3?.objectId,
            edge?.node?.layer4?.objectId,
            edge?.node?.layer5?.objectId,
        ).filterNotNull()
    }

    // Null when edges is null; a null edge or node adds no ids.
    return items
}
