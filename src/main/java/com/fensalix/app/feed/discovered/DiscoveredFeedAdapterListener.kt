/*
 * Adds post and user click callbacks for discovered items to the feed listener.
 */
package com.fensalix.app.feed.discovered

import com.fensalix.app.feed.FeedAdapterListener

interface DiscoveredFeedAdapterListener : FeedAdapterListener {
    fun onPostClicked(item: FeedItemDiscovered)

    fun onUserClicked(item: FeedItemDiscovered)
}
