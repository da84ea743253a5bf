/*
 * Holds one feed posting: its list position, an optional bitmap, feed item, content and a flag.
 */
package com.fensalix.app.pojos

import android.graphics.Bitmap

class FeedItemPosting(
    val index: Int,
    val bitmap: Bitmap?,
    val item: FeedItem?,
    val flagged: Boolean = false,
    val content: FeedItemPostingContent?
) : ListItem {
    /**
     * Builds an unflagged posting with no bitmap and no content.
     */
    constructor(item: FeedItem, index: Int) : this(index, null, item, content = null)

    /**
     * Gives false for every item passed, this one included.
     */
    override fun isSameItem(item: ListItem) = false
    override fun getId() = "FeedItemPosting"

    companion object
}
