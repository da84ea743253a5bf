/*
 * Holds a single FeedItem in a data class with value equality.
 */
package com.fensalix.app.groups

import com.fensalix.app.pojos.FeedItem

data class DeleteFeedItemInfo(val feedItem: FeedItem)
