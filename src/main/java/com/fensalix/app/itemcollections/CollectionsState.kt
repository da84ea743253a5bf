package com.fensalix.app.itemcollections

import com.fensalix.app.pojos.OutfitCollection

sealed class CollectionsState {
    object Loading : CollectionsState()
    data class Adding(val items: List<Boolean>, val selected: MutableList<OutfitCollection>) : CollectionsState()
    /**
     * selected starts empty unless given. Being mutable, it can change after the state is emitted.
     */
    data class Loaded(
        val items: List<OutfitCollection>,
        val selected: MutableList<OutfitCollection> = mutableListOf())
        : CollectionsState()
}
