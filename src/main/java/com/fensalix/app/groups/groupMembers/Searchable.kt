/*
 * Lets a screen receive a new search status, either idle or searching a query.
 */
package com.fensalix.app.groups.groupMembers

interface Searchable {
    fun setSearchStatus(searchStatus: SearchStatus)
}
