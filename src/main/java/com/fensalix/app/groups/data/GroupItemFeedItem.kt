/*
 * Subclasses FeedItemItem without adding or overriding anything, so it behaves like its parent.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.pojos.FeedItemItem

class GroupItemFeedItem: FeedItemItem() {

}
