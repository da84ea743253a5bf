/*
 * Result for one collection: deleted, or loaded with its data.
 */
package com.fensalix.app.itemcollections

import com.fensalix.app.pojos.OutfitCollection

sealed class CollectionState {
    object Deleted : CollectionState()
    data class Loaded(val item: OutfitCollection) : CollectionState()
}
