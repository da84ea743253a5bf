/*
 * Declares a listener type that inherits FeedAdapterListener and adds no members.
 */
package com.fensalix.app.groups.groupDetails.wall

import com.fensalix.app.feed.FeedAdapterListener

interface GroupWallFeedAdapterListener : FeedAdapterListener
