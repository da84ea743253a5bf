/*
 * Starts paging for one category's list. On every scroll it reads that category's layout manager,
 * adapter and flags from the host fragment. When the end of the list is in view, it asks the
 * fragment to load more items. The fragment owns all the per-category state; the listener only
 * reads that state and calls loadMoreItems.
 */
package com.fensalix.app.obletix

import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.pojos.QuickAddItemItem

class CategoryScrollListener(
    private val fragment: ObletixHostFragment,
    private val category: String
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.run {
            val layoutManager = getLayerLayoutManager(category)
            val layerActive = isLayerActive(category)
            val layerLoading = isLayerLoading(category)
            val visibleItemCount = layoutManager?.childCount ?: 0
            val totalItemCount = layoutManager?.itemCount ?: 0
            val firstVisibleItemPos = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // Paging is skipped while a challenge is set, or while the category's layer is active
            // or already loading.
            if (challenge == null
                && !layerActive
                && !layerLoading
            ) {
                val adapter = getLayerAdapter(category)
                // A single placeholder item means there is nothing more to load
                if (adapter != null
                    && adapter.items.size == 1
                    && (adapter.items[adapter.items.size - 1] as QuickAddItemItem).id.contains("placeholder")
                ) return@run
                // Example: 5 visible items starting at position 15 of 20 gives 20 >= 20, so more
                // items load. A missing layout manager turns all three counts into 0, which also
                // passes.
                if (visibleItemCount + firstVisibleItemPos >= totalItemCount
                    && firstVisibleItemPos >= 0
                ) {
                    loadMoreItems(category, false)
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
}
