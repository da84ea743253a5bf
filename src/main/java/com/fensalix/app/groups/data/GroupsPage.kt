/*
 * Builds a page of groups for a tag query by mapping each edge's group fragment to a Group. It
 * updates the current user's member status on them before returning.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupsPerTagQuery
import com.fensalix.app.repositories.PageInfo

internal suspend fun GroupRepository.getGroupsPage(
    data: GroupsPerTagQuery.Data,
    cursor: String?
): PageInfo<Group> {
    val groups = data.groups.edges?.mapNotNull { edge ->
        edge?.node?.groupFragment?.let {
            toGroup(it)
        }
    } ?: emptyList()

    updateCurrentUserGroupMemberStatus(groups)

    // A null cursor marks the first page, so hasPreviousPage is false.
    return PageInfo(
        items = groups,
        hasNextPage = data.groups.edges?.isNotEmpty() ?: false,
        hasPreviousPage = cursor != null,
        startCursor = data.groups.edges?.firstOrNull()?.cursor,
        endCursor = data.groups.pageInfo.endCursor
    )
}
