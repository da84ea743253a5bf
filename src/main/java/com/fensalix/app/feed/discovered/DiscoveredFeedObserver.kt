/*
 * Routes the fragment's observed values by kind: 0 applies new blocking details, 1 redraws one
 * changed post, 2 submits paged data to the adapter, and any other kind toasts a string resource
 * id. The casts throw on a value of the wrong type; only kind 0 accepts null, and then it does
 * nothing.
 */
package com.fensalix.app.feed.discovered

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import com.fensalix.app.utils.BlockingDetails

class DiscoveredFeedObserver(val fragment: DiscoveredFeedFragment,
                             private val kind: Int):
    Observer<Any?> {

    override fun onChanged(item: Any?) {
        when (kind) {
            0 -> {
                val details = item as BlockingDetails?
                if (details != null) {
                    // The details are set and the rows redrawn first, so visible rows use the new
                    // rules even when no reload follows.
                    fragment.adapter.blockingDetails = details
                    fragment.adapter.notifyDataSetChanged()
                    val items = fragment.adapter.snapshot().items
                    // Reload without the items the new blocking details hide
                    val visibleItems = items.filter { !details.shouldHideListItem(it) }
                    // Reloads only when something is now hidden; e.g. 20 loaded items with 3
                    // hidden pass 17 on.
                    if (items.size != visibleItems.size) {
                        fragment.viewModel.invalidateWithItems(visibleItems)
                    }
                }
            }

            1 -> {
                val discovered = item as FeedItemDiscovered
                // indexOfFirst gives -1 when the post is not in the snapshot; nothing is notified
                // then.
                val index = fragment.adapter.snapshot().indexOfFirst { it?.postId == discovered.postId }
                if (index >= 0) {
                    fragment.adapter.notifyItemChanged(index)
                }
            }

            2 -> {
                val data = item as PagingData<FeedItemDiscovered>
                fragment.adapter.submitData(fragment.lifecycle, data)
            }

            else -> {
                val messageRes = item as Int
                Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
