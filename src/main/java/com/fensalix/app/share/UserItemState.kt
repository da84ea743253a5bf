/*
 * Models the share user list as loading, loaded with checked ids and search state, or failed with
 * its exception.
 */
package com.fensalix.app.share

import android.content.Context
import com.fensalix.app.R
import com.fensalix.app.pojos.PrivateMessageUserItem

sealed class UserItemState {
    object Loading : UserItemState()

    /**
     * checkedIds is a Set, so an id checked twice is held once.
     */
    data class Success(
        val userItems: ArrayList<PrivateMessageUserItem>,
        val checkedIds: Set<String>,
        val searching: Searching = Searching.DEFAULT,
        val searchText: String = "",
        val searchResult: ArrayList<PrivateMessageUserItem> = arrayListOf()
    ) : UserItemState()

    /**
     * message() ignores e and always returns the same generic string.
     */
    data class Error(val e: Exception) : UserItemState() {
        /** The text shown in place of the list. */
        fun message(context: Context): String = context.getString(R.string.something_went_wrong)
    }
}
