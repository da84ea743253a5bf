package com.fensalix.app.viewmodels

/**
 * Sealed, so a when over Loading, Loaded and Error needs no else.
 */
sealed class OutfitItemBreakdownState {
    object Loading : OutfitItemBreakdownState()
    data class Loaded(val items: List<Any>, val isInCollectionMap: HashMap<Any, Any>) : OutfitItemBreakdownState()
    object Error : OutfitItemBreakdownState()
}
