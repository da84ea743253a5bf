/*
 * Reacts to the wall's LiveData values and keeps the posting header, the paged feed and the
 * recycler's adapter up to date. Changes to the feed list never edit the adapter directly. Each
 * one takes the current snapshot, filters it or adds to it, and hands the result to
 * wallViewModel.invalidateWithItems. Group-level side effects, such as snackbars and the member
 * count, are posted back through groupViewModel.
 */
package com.fensalix.app.groups.groupDetails

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter

import com.fensalix.app.R
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.groupDetails.wall.GroupWallViewModel
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.utils.BlockingDetails

// caseIndex selects which observed value this instance handles
class GroupWallObserver(
    val fragment: GroupWallFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (caseIndex) {
            // A null BlockingDetails is ignored.
            0 -> (data as BlockingDetails?)?.let { fragment.filterBlockedItems(it) }
            1 -> fragment.groupViewModel.snackbarMessage.postValue(data as Int?)
            2 -> with(fragment.postingAdapter) {
                // The new posting replaces the old one, and then the header items are rebuilt and
                // redrawn in full.
                posting = data as FeedItemPosting?; buildItems(); notifyDataSetChanged()
            }
            3 -> with(fragment.feedAdapter) {
                    // This runs only for a Loaded status whose group differs from the adapter's.
                    // Only the GroupTextFeedItem rows are rebound to the new group.
                    if (data is GroupViewModel.GroupLoadStatus.Loaded && group != data.group) {
                        group = data.group
                        snapshot().items.forEachIndexed { index, feedItem ->
                            if (feedItem is GroupTextFeedItem) notifyItemChanged(index)
                        }
                        // Keeps the wall view model's group the same as the adapter's.
                        fragment.wallViewModel.group = data.group
                    }

            }
            4 -> {
                with(fragment.postingAdapter) {
                    buildItems(); notifyDataSetChanged()
                }
                // If the role can see the wall, the posting header and the feed are shown
                // together. Otherwise only the posting adapter is attached, so the feed is hidden.
                fragment.feedRecyclerView.adapter = if ((data as GroupRole).canSeeWall()) {
                    ConcatAdapter(fragment.postingAdapter, fragment.feedAdapter)
                } else fragment.postingAdapter
            }
            5 -> {
                // Submitting against the view's lifecycle ties paging to the view, and every new
                // PagingData stops the pull-to-refresh spinner.
                fragment.feedAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, data as PagingData<FeedItem>)
                fragment.feedSwipeRefreshLayout.isRefreshing = false
            }
            6 -> fragment.feedAdapter.run {
                // The item is matched by id in the snapshot, where placeholders are null. If it is
                // not loaded, the index is -1 and nothing is redrawn.
                val index = snapshot().indexOfFirst { it?.id == (data as FeedItem).id }
                if (index >= 0) notifyItemChanged(index)
                
            }
            7 -> when (val status = data as GroupWallViewModel.FeedItemDeleteStatus) {
                is GroupWallViewModel.FeedItemDeleteStatus.FeedItemDeleteSuccess -> {
                    // On success, the deleted item is dropped by id and the feed is rebuilt.
                    // Loading is ignored, and an error posts a retry snackbar that carries the
                    // status.
                    val filteredItems = fragment.feedAdapter.snapshot().items.filter {item -> item.id != status.feedItem.id }
                    fragment.wallViewModel.invalidateWithItems(filteredItems)
                }
                is GroupWallViewModel.FeedItemDeleteStatus.FeedItemDeleteLoading -> {}
                is GroupWallViewModel.FeedItemDeleteStatus.FeedItemDeleteError -> {
                    fragment.groupViewModel.retrySnackbarMessage.postValue(
                        RetrySnackBar(
                            R.string.unable_to_load_feed,
                            R.string.please_try_again,
                            120,
                            status
                        )
                    )
                }
            }
            8 -> when (val status = data as GroupWallViewModel.ExileGroupMemberStatus) {
                is GroupWallViewModel.ExileGroupMemberStatus.Success -> {
                    // Removes every post by the exiled user, while posts with a null user stay.
                    // The current Loaded value's memberCount is then lowered in place (10 becomes
                    // 9), the same object is posted again, and the member list is reloaded.
                    val filteredItems = fragment.feedAdapter.snapshot().items.filter { item -> item.user?.userId != status.userId }
                    fragment.wallViewModel.invalidateWithItems(filteredItems)
                    (fragment.groupViewModel.groupData.value as? GroupViewModel.GroupLoadStatus.Loaded)?.apply {
                        group.memberCount -= 1
                        fragment.groupViewModel.groupData.postValue(this)
                        fragment.groupViewModel.getGroupMembers(group.id)
                    }
                }
                else -> {}

            }
            else -> (data as FeedItem?)?.run {
                // The new item is put at the top (index 0). Only text posts also post the
                // sent-message snackbar.
                val newList = fragment.feedAdapter.snapshot().items.toMutableList().apply { add(0, this@run) }
                fragment.wallViewModel.invalidateWithItems(newList)
                if (this is GroupTextFeedItem) fragment.groupViewModel.snackbarMessage.postValue(R.string.your_message_sent)
            }
        }
    }
}
