/*
 * Receives click and long-click events on a posting's content.
 */
package com.fensalix.app.pojos

interface FeedPostingViewHolderCallback {
    fun onContentClick(content: FeedItemPostingContent)
    fun onContentLongClick(content: FeedItemPostingContent)
}
