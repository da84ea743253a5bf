/*
 * Either no search is active, or a search is running with the given query.
 */
package com.fensalix.app.groups.groupMembers

sealed interface SearchStatus {
    object Idle : SearchStatus
    data class Searching(val query: String): SearchStatus
}
