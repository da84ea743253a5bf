package com.fensalix.app.itemcollections

import com.fensalix.app.pojos.OutfitCollection

sealed class CollectionsState {
    object Loading : CollectionsState()
    data class Adding(val items: List<OutfitCollection>, val selected: List<String>) : CollectionsState()
    /**
     * selected holds the ids of the collections that contain the item being saved; empty unless
     * given.
     */
    data class Loaded(
        val items: List<OutfitCollection>,
        val selected: List<String> = listOf())
        : CollectionsState()
}
