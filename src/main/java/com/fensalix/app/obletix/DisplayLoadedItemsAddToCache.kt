/*
 * Passes one quick-add item to DbHelper's cache; because it suspends, it must be called from a
 * coroutine.
 */
package com.fensalix.app.obletix

import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

suspend fun displayLoadedItemsAddToCache(quickAddItemItem: QuickAddItemItem) {
	DbHelper.addQuickAddItemToCacheAsync(quickAddItemItem)
}
