package com.fensalix.app.events

import com.fensalix.app.pojos.QuickAddItemItem

/**
 * Names both the item and the collection, so a listener can update that collection's state without
 * a lookup.
 */
data class OnCollectionItemUpdated(
    val item: QuickAddItemItem,
    val collectionId : String,
    val added: Boolean //True: item is added to collection, false: item is remvoed from collection
)
