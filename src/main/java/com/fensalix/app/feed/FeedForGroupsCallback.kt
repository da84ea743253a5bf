/*
 * Declares a single callback that receives a selected SimpleFeedGroup.
 */
package com.fensalix.app.feed

import com.fensalix.app.feed.models.SimpleFeedGroup

interface FeedForGroupsCallback {
    fun onGroupFeedSelected(group: SimpleFeedGroup)
}
