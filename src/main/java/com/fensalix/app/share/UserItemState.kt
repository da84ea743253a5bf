package com.fensalix.app.share

sealed class UserItemState {
    object Loading : UserItemState()

    /**
     * The search fields default to an idle search with empty text and no results, so a first
     * Success needs only the items and checked ids.
     */
    data class Success(
        val userItems: ArrayList<UserItem>,
        val checkedIds: Set<String>,
        val searching: Searching = Searching.DEFAULT,
        val searchText: String = "",
        val searchResult: ArrayList<UserItem> = arrayListOf()
    ) : UserItemState()

    data class Error(val e: Exception) : UserItemState()
}
