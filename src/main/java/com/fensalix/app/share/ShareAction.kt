package com.fensalix.app.share

import com.fensalix.app.pojos.PrivateMessageUserItem

sealed interface ShareAction {
    /** Cancel sharing */
    object Cancel : ShareAction

    /** A user item was selected */
    data class UserItemSelected(val pmui: PrivateMessageUserItem) : ShareAction

    /** Send messages */
    object Send : ShareAction

    /** Repost to the feed */
    object RepostToFeed : ShareAction

    /** Share externally */
    object Export: ShareAction

    /**
     * The search actions only change state once users have loaded; ClearSearch is the only one
     * that creates a loaded state if none exists.
     */
    object ShowSearchBar: ShareAction
    object CancelSearch: ShareAction
    data class Search(val searchText: String) : ShareAction

    /**
     * Clear the underlying search
     */
    object ClearSearch : ShareAction
}
