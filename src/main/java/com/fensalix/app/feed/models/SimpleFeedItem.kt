/*
 * Feed item with no extra state: copy fills a new instance through copyFrom, and isSameItem
 * matches only an equal SimpleFeedItem.
 */
package com.fensalix.app.feed.models

import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.ListItem

class SimpleFeedItem : FeedItem() {

    override fun copy(): FeedItem {
        return SimpleFeedItem().also { it.copyFrom(this) }
    }

    // ListDiff Utils
    override fun isSameItem(item: ListItem): Boolean {
        if (item is SimpleFeedItem) {
            return this == item
        }
        return false
    }

}
