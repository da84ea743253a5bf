/*
 * Routes results from a LiveData to a DiscovererActivity, picking the handling by the kind it was
 * built with. For DISCOVERY_RESULT the result is paging data: the pull-to-refresh spinner stops
 * and the data goes to the adapter. Any other kind treats the result as a list of users and copies
 * their isFollowed onto loaded rows with the same userId, then redraws those rows.
 */
package com.fensalix.app.feed.discoverer

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import com.fensalix.app.pojos.UserItem

class DiscovererObserver(val activity: DiscovererActivity, val kind: Int) : Observer<Any> {
    override fun onChanged(result: Any) {
        when (kind) {
            DISCOVERY_RESULT -> {
                val pagingData = result as PagingData<UserItem>
                activity.swipeRefreshLayout.isRefreshing = false
                activity.adapter.submitData(activity.lifecycle, pagingData)
            }

            else -> {
                // Any kind other than DISCOVERY_RESULT lands here, FOLLOW_CHECK included.
                val updatedItems = result as List<UserItem>
                val updatedIds = updatedItems.map { it.userId }
                val updatedMap = updatedItems.associateBy { it.userId }

                // Copy the new follow state onto the loaded items and redraw them
                for ((index, old) in activity.adapter.snapshot().items.withIndex()) {
                    if (updatedIds.contains(old.userId)) {
                        // peek re-reads the row at this index and writes only if it still holds
                        // the same user, without starting a page load.
                        if (activity.adapter.peek(index)?.userId == old.userId) {
                            updatedMap[old.userId]?.let {
                                activity.adapter.peek(index)?.isFollowed = it.isFollowed
                            }
                        }
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    companion object {
        const val DISCOVERY_RESULT = 0
        const val FOLLOW_CHECK = 1
    }
}
