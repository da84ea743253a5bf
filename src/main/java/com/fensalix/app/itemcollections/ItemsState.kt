/*
 * Models the states of loading quick-add items as a closed set: idle, error, loading, or loaded
 * with its collection details.
 */
package com.fensalix.app.itemcollections

import com.fensalix.app.pojos.QuickAddItemItem
import java.util.Date

internal sealed class ItemsState {

    object Idle : ItemsState()

    object Error : ItemsState()

    data class Loading(val showCurrentItems: Boolean) : ItemsState()

    data class Loaded(
        val items: List<QuickAddItemItem>,
        val collectionId: String,
        val layer: String?,
        val lastCreatedAt: Date,
        val finishedLoading: Boolean
    ) : ItemsState() {
        /**
         * Replaces only the item list and keeps the collection id, layer, date and finished flag
         * unchanged.
         */
        fun copyWithItems(items: List<QuickAddItemItem>) =
            Loaded(items, collectionId, layer, lastCreatedAt, finishedLoading)
    }

}
