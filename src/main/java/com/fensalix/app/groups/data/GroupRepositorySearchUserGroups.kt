/*
 * Maps a page of per-user group search edges to Group objects and updates their member status for
 * userId before paging.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.SearchGroupsPerUserQuery
import com.fensalix.app.repositories.PageInfo

suspend fun GroupRepository.searchUserGroups(data: SearchGroupsPerUserQuery.Data, userId: String, page: Int): PageInfo<Group> {
    val edges = data.searchGroups.edges
    val groups = edges?.mapNotNull { edge ->
        edge?.node?.let {
            toGroup(it.groupFragment)
        }
    } ?: emptyList()

    updateUserGroupMemberStatus(userId, groups)

    // hasNextPage is true for any non-empty edge list, even if every node was null.
    return PageInfo(
        items = groups,
        hasNextPage = edges != null && edges.isNotEmpty(),
        hasPreviousPage = page != 0
    )
}
