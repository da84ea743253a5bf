/*
 * Declares one callback that saves a quick-add item, given a saveToWardrobe flag.
 */
package com.fensalix.app.itemcollections

import com.fensalix.app.pojos.QuickAddItemItem

internal interface SaveItemToCollectionHandler {

    fun saveItem(item: QuickAddItemItem, saveToWardrobe:Boolean)
}
