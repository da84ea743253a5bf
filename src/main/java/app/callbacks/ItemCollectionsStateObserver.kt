/*
 * One Observer type is reused for several live data streams of the list fragment, and destination
 * tells it how to cast each value. Destination 0 renders the collection header, or leaves the
 * screen once the collection is deleted. Destinations 1 and 3 pass an Int to the toast helper.
 * Destination 2 shows either the items or the loading state. Any other value passes an Int to
 * stickerAdapter.i.
 */
package app.callbacks

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.itemcollections.CollectionState
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.itemcollections.ItemsState
import com.fensalix.app.utils.toast

class ItemCollectionsStateObserver(
    private val fragment: ItemCollectionsListFragment,
    private val destination: Int
) : Observer<Any> {

    override fun onChanged(state: Any?) {
        when (destination) {
            0 -> {
                // A value of another type, or null, makes the cast throw.
                when (val collectionState = state as CollectionState) {
                    is CollectionState.Loaded -> {
                        val collection = collectionState.item
                        fragment.titleText.text = collection.name
                        // mutate keeps the tint from changing the drawable that other views loaded
                        // from the same resource share.
                        val headerBackground = fragment.headerLayout.background.mutate()
                        // parseColor throws IllegalArgumentException if the colour string cannot
                        // be parsed.
                        headerBackground.setTint(Color.parseColor(collection.color))
                        val indexValues = fragment.resources.getIntArray(R.array.collection_levels)
                        // Only report a value whose RGB part matches the collection colour
                        indexValues.firstOrNull {
                            // Example: the value 0xFF3A7BD5 is masked to 0x3A7BD5 and formatted as
                            // "#3A7BD5". A colour stored in lowercase or with an alpha part never
                            // matches, so onIndexChanged is not called.
                            collection.color == String.format("#%06X", 0xFFFFFF and it)
                        }?.let { fragment.callback.onIndexChanged(it) }
                    }
                    is CollectionState.Deleted -> {
                        fragment.activity?.onBackPressed()
                    }
                }
            }
            1 -> fragment.requireContext().toast(state as Int)
            2 -> {
                // Any ItemsState other than these two leaves the views unchanged.
                when (val itemsState = state as ItemsState) {
                    is ItemsState.Loaded -> {
                        val items = itemsState.items
                        // Items for another collection id are ignored, which leaves the progress
                        // bar and the list exactly as they were.
                        if (itemsState.collectionId == fragment.collectionId) {
                            // isInObletixHost decides which adapter receives the items. The other
                            // adapter keeps its old contents.
                            if (fragment.isInObletixHost) {
                                fragment.quickAddAdapter.F(items)
                            } else fragment.stickerAdapter.F(items)
                            // The list and the empty view are always shown one at a time,
                            // depending on whether items is empty.
                            fragment.outfitsRecyclerView.isVisible = items.isNotEmpty()
                            fragment.emptyView.isVisible = items.isEmpty()
                            fragment.progressBar.isVisible = false
                        }
                    }
                    is ItemsState.Loading -> {
                        fragment.progressBar.isVisible = true
                        fragment.emptyView.isVisible = false
                        // While loading, the old list stays visible only if showCurrentItems is
                        // true.
                        fragment.outfitsRecyclerView.isVisible = itemsState.showCurrentItems
                    }
                }
            }
            3 -> fragment.requireContext().toast(state as Int)
            else -> fragment.stickerAdapter.i(state as Int)
        }
    }
}
