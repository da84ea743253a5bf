/*
 * Scrolls a feed list back to its top when run, casting any by mode: 0 to the feed fragment's
 * recycler view, any other mode to a layout manager.
 */
package com.fensalix.app.groups.groupDetails.feed

import androidx.recyclerview.widget.LinearLayoutManager

class FeedScrollRunnable(private val mode: Int, private val any: Any) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                (any as GroupFeedFragment).feedRecyclerView.scrollToPosition(0)
            }
            else -> {
                (any as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

}
