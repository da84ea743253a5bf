package com.fensalix.app.pojos

/**
 * Receives the content of the posting that was clicked or long-clicked.
 */
interface FeedPostingViewHolderCallback {
    fun onContentClick(content: FeedItemPostingContent)
    fun onContentLongClick(content: FeedItemPostingContent)

    /** The item posting's exchange and buy buttons; screens without an item action ignore it. */
    fun onItemActionClicked() {}

    /** The outfit posting's buttons; screens without an outfit action ignore it. */
    fun onOutfitActionClicked() {}
}
