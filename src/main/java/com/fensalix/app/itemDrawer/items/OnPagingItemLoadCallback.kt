/*
 * Receives each loaded page's request key and the search parameters it was loaded with.
 */
package com.fensalix.app.itemDrawer.items

import com.fensalix.app.itemDrawer.ItemDrawerViewModel

interface OnPagingItemLoadCallback {
    fun onPagingItemLoaded(lastItemId: String?, searchParams: ItemDrawerViewModel.SearchParams?): Unit
}
