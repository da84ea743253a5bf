/*
 * Maps a group search result to a page of groups and refreshes the current user's member status on
 * them.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupSearchQuery
import com.fensalix.app.repositories.PageInfo

internal suspend fun GroupRepository.searchAllGroupsPage(
    data: GroupSearchQuery.Data,
    hasPrevious: Int
): PageInfo<Group> {
    val groups = data.searchGroups.edges?.mapNotNull { edge ->
        edge?.node?.groupFragment?.let { toGroup(it) }
    } ?: emptyList()

    updateCurrentUserGroupMemberStatus(groups)

    // Search pages carry no cursors. Paging relies on hasPrevious and on whether any edges came
    // back.
    return PageInfo(
        items = groups,
        hasNextPage = data.searchGroups.edges?.isNotEmpty() ?: false,
        hasPreviousPage = hasPrevious != 0,
        startCursor = null,
        endCursor = null
    )
}
