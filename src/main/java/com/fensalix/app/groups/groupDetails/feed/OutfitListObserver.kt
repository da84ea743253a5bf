/*
 * Applies outfit list live data to the fragment. Mode 0 keeps the pending posting at the top of
 * the posting adapter, and any other mode prepends a new outfit feed item to the list. Both paths
 * scroll back to the top, and each casts value to the type its source emits.
 */
package com.fensalix.app.groups.groupDetails.feed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensalix.app.R
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.pojos.FeedItemPosting

class OutfitListObserver(
    private val fragment: GroupOutfitListFragment,
    private val layoutManager: LinearLayoutManager,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                value as FeedItemPosting?
                fragment.feedViewModel.emptyViewId.value = -1
                val pendingItem = fragment.postingAdapter.pendingPosting
                // the pending posting occupies position 0 of the adapter
                if (pendingItem != null || value != null) {
                    // The change from null to a posting, from a posting to null or from one
                    // posting to another maps to an insert, remove or change at position 0, so the
                    // row animates instead of forcing a full redraw. Null to null touches nothing.
                    if (pendingItem == null) {
                        fragment.postingAdapter.pendingPosting = value
                        fragment.postingAdapter.notifyItemInserted(0)
                    } else {
                        if (value == null) {
                            fragment.postingAdapter.pendingPosting = value
                            fragment.postingAdapter.notifyItemRemoved(0)
                        } else {
                            fragment.postingAdapter.pendingPosting = value
                            fragment.postingAdapter.notifyItemChanged(0)
                        }
                    }
                }
                // This runs on every emission, even when nothing changed.
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
            else -> {
                value as GroupOutfitFeedItem?
                value?.let {
                    // The source is cleared first, as in the group feed, so a redelivered value is
                    // not prepended twice.
                    fragment.feedViewModel.outfitsPostingItemLiveData.value = null
                    val items = (fragment.feedViewModel.feedItems.value ?: emptyList()).toMutableList()
                    items.add(0, it)
                    fragment.feedViewModel.feedItems.value = items
                    // The scroll is posted to the list, so it runs on a later main-thread pass,
                    // after observers of feedItems have reacted synchronously.
                    fragment.rvList.post(FeedScrollRunnable(1, layoutManager))
                    fragment.groupViewModel.snackbarMessage.postValue(R.string.outfit_request_to_join_success)
                    fragment.feedViewModel.outfitsAddFeedItemItemLiveData.value = null
                }
            }
        }
    }

}
