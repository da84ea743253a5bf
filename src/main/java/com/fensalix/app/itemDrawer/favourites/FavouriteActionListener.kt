/*
 * Handles taps on the options of a favourite sticker's bottom sheet. The integer action kind picks
 * one of four handlers. Each handler passes the item to the owning fragment, to its callback or to
 * its view model, then dismisses the sheet.
 */
package com.fensalix.app.itemDrawer.favourites

import android.view.View
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.pojos.QuickAddItemItem
import com.google.android.material.bottomsheet.BottomSheetDialog

class FavouriteActionListener(
    private val fragment: FavouriteStickersFragment,
    private val item: QuickAddItemItem,
    private val dialog: BottomSheetDialog,
    private val actionKind: Int
) : View.OnClickListener {

    companion object {
        private const val ACTION_SELECT_STICKER = 0
        private const val ACTION_VIEW_ITEM = 1
        private const val ACTION_BUY_ITEM = 2
    }

    override fun onClick(v: View) {
        // Kinds 0, 1 and 2 map to select, view and buy; any other value falls through to removing
        // the favourite.
        when (actionKind) {
            ACTION_SELECT_STICKER -> handleSelectSticker()
            ACTION_VIEW_ITEM -> handleViewItem()
            ACTION_BUY_ITEM -> handleBuyItem()
            else -> handleRemoveFavourite()
        }
    }

    private fun handleSelectSticker() {
        fragment.onStickerSelected(item)
        dialog.dismiss()
    }

    private fun handleViewItem() {
        fragment.openSingleItem(item)
        dialog.dismiss()
    }

    private fun handleBuyItem() {
        fragment.callback.onItemSelected(item)
        dialog.dismiss()
    }

    private fun handleRemoveFavourite() {
        // Removal is asynchronous: the result is observed only while the fragment's view lifecycle
        // is active, and the sheet closes at once without waiting for it.
        fragment.viewModel.removeItemFromFavourites(item).observe(
            fragment.viewLifecycleOwner,
            ObserverDispatcher(3, item)
        )
        dialog.dismiss()
    }
}
