/*
 * Three UI states: loading, error, or loaded items with a String-keyed map of Boolean collection
 * flags.
 */
package com.fensalix.app.viewmodels

import com.fensalix.app.pojos.QuickAddItemItem

sealed class OutfitItemBreakdownState {
    object Loading : OutfitItemBreakdownState()
    data class Loaded(val items: List<QuickAddItemItem>, val isInCollectionMap: HashMap<String, Boolean>) : OutfitItemBreakdownState()
    object Error : OutfitItemBreakdownState()
}
