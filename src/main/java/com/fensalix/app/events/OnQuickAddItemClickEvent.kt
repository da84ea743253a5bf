/*
 * Holds a clicked row's position, its item and an optional search word.
 */
package com.fensalix.app.events

import com.fensalix.app.pojos.QuickAddItemItem

data class OnQuickAddItemClickEvent(
    val pos: Int,
    val item: QuickAddItemItem,
    val searchWord: String?
)
