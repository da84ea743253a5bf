/*
 * Converts a page of group search edges into Group objects and updates the signed-in user's member
 * status on them before wrapping them in a PageInfo.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupSearchQuery
import com.fensalix.app.repositories.PageInfo

suspend fun GroupRepository.searchMyGroups(data: GroupSearchQuery.Data, page: Int): PageInfo<Group> {
    val edges = data.searchGroups.edges
    // Null edges and nodes are skipped, and a null edge list yields an empty page.
    val groups = edges?.mapNotNull { edge ->
        edge?.node?.let {
            toGroup(it.groupFragment)
        }
    } ?: emptyList()

    updateCurrentUserGroupMemberStatus(groups)

    return PageInfo(
        items = groups,
        hasNextPage = edges != null && edges.isNotEmpty(),
        hasPreviousPage = page != 0
    )
}
