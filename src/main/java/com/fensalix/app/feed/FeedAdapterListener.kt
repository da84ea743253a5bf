/*
 * Declares the callbacks a feed screen implements to react to row actions. Item-level calls
 * receive the FeedItem itself, while onItemRemoved and the onPosition calls receive only an
 * adapter position, which the implementer must map back to its own data. The remaining calls
 * report taps on users, hashtags, images, mentions, links and products.
 */
package com.fensalix.app.feed

import android.view.View
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.UserItem

interface FeedAdapterListener {
    fun onFeedItemSelected(feedItem: FeedItem)

    fun onFeedItemDeleted(feedItem: FeedItem)

    fun onFeedItemMenuClicked(feedItem: FeedItem)

    fun onFeedItemLikeChanged(feedItem: FeedItem, isLiked: Boolean)

    fun onFeedItemOpened(feedItem: FeedItem)

    fun onFeedItemShared(feedItem: FeedItem)

    fun onUserClicked(user: UserItem)

    fun onHashtagClicked(hashtag: String)

    fun onImageClicked(imageUrl: String?, itemUid: String?, view: View?, isVideo: Boolean)

    fun onMentionClicked(mentionUri: String)

    fun onLinkClicked(link: String?)

    fun onProductClicked(collectionId: String)

    fun onPositionDismissed(position: Int)

    fun onPositionViewed(position: Int)

    fun onItemRemoved(position: Int)

    fun onPositionCommented(position: Int)

    fun onPositionLiked(position: Int)

    fun onPositionMenuClicked(position: Int)
}
