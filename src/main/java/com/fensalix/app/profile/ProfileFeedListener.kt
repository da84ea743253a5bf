package com.fensalix.app.profile

/** Interface between profile feed fragments and the hosting activity. */
interface ProfileFeedListener {
    /**
     * Called when an outfit is opened, with its owner's username and ID.
     */
    fun onOutfitOpened(outfitId: String, username: String, userId: String)

    fun onFeedItemChanged(position: Int, isListForFeed: Boolean)

    fun onBackRequested()
}
