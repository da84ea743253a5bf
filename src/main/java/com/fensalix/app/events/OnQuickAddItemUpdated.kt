/*
 * Wraps one QuickAddItemItem as its only field, with no other data.
 */
package com.fensalix.app.events

import com.fensalix.app.pojos.QuickAddItemItem

data class OnQuickAddItemUpdated(
    val item: QuickAddItemItem,
)
