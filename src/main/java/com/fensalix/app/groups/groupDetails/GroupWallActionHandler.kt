/*
 * Works as a callback whose caseIndex fixes both the type of data and what wallFragment is. Case 0
 * takes a Boolean and filters the wall with the cached blocking details. Case 1 takes paging
 * CombinedLoadStates, uses them to set the posting adapter's loader and empty-state flags, and
 * posts a retry snackbar on error. In every other case wallFragment is a View, and the Boolean
 * sets it to VISIBLE or INVISIBLE. The casts are unchecked, so each index must be paired with the
 * matching argument types or a ClassCastException is thrown.
 */
package com.fensalix.app.groups.groupDetails

import android.view.View

import com.fensalix.app.R
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.utils.BlockingUtils

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class GroupWallActionHandler(val caseIndex: Int, val wallFragment: Any) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (caseIndex) {
            0 -> {
                val fragment = wallFragment as GroupWallFragment
                // Filtering runs only on true; false leaves the wall as it is.
                if (data as Boolean) {
                    fragment.filterBlockedItems(BlockingUtils.getCachedBlockingDetails())
                }

            }
            1 -> {
                val fragment = wallFragment as GroupWallFragment
                val combinedLoadStatus = data as CombinedLoadStates
                // Despite its name, this holds the append load state, not a flag for the end of
                // pagination.
                val endOfPaginationReached = combinedLoadStatus.append
                val refreshStatus = combinedLoadStatus.refresh
                val prependStatus = combinedLoadStatus.prepend
                // The loader shows only while the feed adapter is empty and a refresh is loading.
                val showFeedLoader = fragment.feedAdapter.itemCount == 0
                        && refreshStatus is LoadState.Loading
                // The posting status shows when refresh and append are both idle and the feed is
                // still empty, which means the wall has no posts.
                val showPostingStatus = refreshStatus is LoadState.NotLoading
                        && endOfPaginationReached is LoadState.NotLoading && fragment.feedAdapter.itemCount == 0

                // The two flags never end up true together. Both branches then rebuild the items
                // and refresh the whole adapter.
                if (showFeedLoader) {
                    fragment.postingAdapter.showFeedStatus = showFeedLoader;
                    fragment.postingAdapter.showPostingStatus = false
                    fragment.postingAdapter.buildItems();
                    fragment.postingAdapter.notifyDataSetChanged()
                } else {
                    fragment.postingAdapter.showPostingStatus = showPostingStatus
                    fragment.postingAdapter.showFeedStatus = false
                    fragment.postingAdapter.buildItems();
                    fragment.postingAdapter.notifyDataSetChanged()
                }
                // Errors are checked in the order prepend, append, refresh. Only whether an error
                // exists matters, because the error itself is not passed to the snackbar.
                val errorState = when {
                    prependStatus is LoadState.Error -> prependStatus
                    endOfPaginationReached is LoadState.Error -> endOfPaginationReached
                    refreshStatus is LoadState.Error -> refreshStatus
                    else -> null
                }
                if (errorState != null) {
                    fragment.groupViewModel.retrySnackbarMessage.postValue(
                        RetrySnackBar(
                            R.string.unable_to_load_feed,
                            R.string.please_try_again,
                            120
                        )
                    )
                }
            }
            else -> {
                (wallFragment as View).visibility =
                        if (data as Boolean) View.VISIBLE else View.INVISIBLE
            }
                    }
    }
}
