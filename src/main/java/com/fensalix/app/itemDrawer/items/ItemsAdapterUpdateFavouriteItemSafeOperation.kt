/*
 * Also implements the () -> Unit function type, so it can be passed as a callback.
 */
package com.fensalix.app.itemDrawer.items

class ItemsAdapterUpdateFavouriteItemSafeOperation() : Function0<Unit> {

    override fun invoke() {
        throw NullPointerException()
    }
}
