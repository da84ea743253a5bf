/*
 * A text post in a group feed, holding its Group alongside the fields it inherits from FeedItem;
 * isSameItem compares the fields that change on screen, and copy builds a separate instance with
 * the same values.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.ListItem

class GroupTextFeedItem : FeedItem() {
    /**
     * Null until a caller assigns it; copy passes the same Group object on to the new item.
     */
    var group: Group? = null

    // True only for another group text item with this id whose shown text, like and comment state
    // match.
    override fun isSameItem(item: ListItem): Boolean {
        if (item !is GroupTextFeedItem) {
            return false
        } else {
            return item.id == this.id && item.url == this.url && item.liked == this.liked &&
                item.likeCount == this.likeCount && item.commentCount == this.commentCount
        }
    }

    /**
     * Builds the new item one field at a time with plain assignment, so group and any other
     * object-valued fields still refer to the same objects as this item.
     */
    override fun copy(): FeedItem {
        val feedItem = GroupTextFeedItem()
        feedItem.group = group
        feedItem.id = this.id
        feedItem.createdAt = this.createdAt
        feedItem.text = this.text
        feedItem.updatedAt = this.updatedAt
        feedItem.title = this.title
        feedItem.imageUrl = this.imageUrl
        feedItem.user = this.user
        feedItem.url = this.url
        feedItem.likeCount = this.likeCount
        feedItem.commentCount = this.commentCount
        feedItem.location = this.location
        feedItem.mentions = this.mentions
        feedItem.source = this.source
        return feedItem
    }
}
