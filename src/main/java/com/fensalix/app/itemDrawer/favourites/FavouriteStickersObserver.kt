/*
 * Draws the favourites view model's outputs; one class serves both streams, and type decides
 * whether a value is toasted as a string resource id or shown as a list state.
 */
package com.fensalix.app.itemDrawer.favourites

import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.utils.toast

class FavouriteStickersObserver(private val fragment: FavouriteStickersFragment,
                                private val type: Int): Observer<Any> {
    /**
     * The cast follows type, so pairing TYPE_MESSAGE with the list stream would throw
     * ClassCastException.
     */
    override fun onChanged(any: Any) {
        when(type) {
            TYPE_MESSAGE -> {
                val message: Int = any as Int
                fragment.requireContext().toast(message)
                return
            }
            else -> {
                val state = any as FavouritesViewModel.FavouriteStickersState
                fragment.stickerAdapter.submitList(state.items)
                // INVISIBLE rather than GONE keeps the empty view's layout space.
                fragment.emptyViewScrollView.visibility = if (state.items.isEmpty()) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    companion object {
        const val TYPE_LIST = 1
        const val TYPE_MESSAGE = 0
    }
}
