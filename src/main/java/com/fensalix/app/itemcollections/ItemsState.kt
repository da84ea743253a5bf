package com.fensalix.app.itemcollections

import java.util.Date

internal sealed class ItemsState {

    data class Loading(val showCurrentItems: Boolean) : ItemsState()

    data class Loaded(
        val items: List<Pair<Int, Any>>,
        val collectionId: String,
        val layer: String?,
        val lastCreatedAt: Date,
        val finishedLoading: Boolean
    ) : ItemsState() {
        /**
         * Replaces only the item list, keeping every other field of this state unchanged.
         */
        fun copyWithItems(items: List<Pair<Int, Any>>) =
            Loaded(items, collectionId, layer, lastCreatedAt, finishedLoading)
    }

}
