package com.fensalix.app.groups.groupDetails

import com.fensalix.app.pojos.ListItem

/**
 * Feed clicks: open a post by id, or retry a failed load.
 */
interface GroupFeedCallback {
    fun onPostClicked(id: String)
    fun onRetryClicked()

    /** Each feed list the outfit list receives; hosts that do not track loading ignore it. */
    fun setOnFirstLoad(items: List<ListItem>) {}
}
