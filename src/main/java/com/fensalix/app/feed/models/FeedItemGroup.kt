/*
 * Wraps a SimpleFeedGroup as a feed item, so copies, equality and hashing all combine the base
 * FeedItem state with the group.
 */
package com.fensalix.app.feed.models

import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.ListItem

class FeedItemGroup(val group: SimpleFeedGroup) : FeedItem() {
    override fun copy(): FeedItem {
        return FeedItemGroup(group).also { it.copyFrom(this) }
    }

    // ListDiff Utils
    override fun isSameItem(item: ListItem): Boolean {
        if (item is FeedItemGroup) {
            // Two groups count as the same item only when both the base state and the group
            // compare equal.
            return this == item
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FeedItemGroup)
            return false
        return super.equals(other) && group == other.group
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + group.hashCode()
        return result
    }

}
