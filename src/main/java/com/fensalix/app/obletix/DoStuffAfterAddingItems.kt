/*
 * Writes a whole list of quick-add items to DbHelper's cache in one suspending call.
 */
package com.fensalix.app.obletix

import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem

suspend fun doStuffAfterAddingItems(items: ArrayList<QuickAddItemItem>) {
	DbHelper.addQuickAddItemsToCacheAsync(items)
}
