/*
 * Builds a page of the groups a given user belongs to by reading each membership edge's group. It
 * then sets that user's member status on those groups.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupsPerUserQuery
import com.fensalix.app.repositories.PageInfo

internal suspend fun GroupRepository.getUserGroupsPage(
    data: GroupsPerUserQuery.Data,
    userId: String,
    cursor: String?
): PageInfo<Group> {
    val groups = data.groupMembers.edges?.mapNotNull { edge ->
        edge?.node?.group?.groupFragment?.let {
            toGroup(it)
        }
    } ?: emptyList()

    // Status is taken for userId here, not for the current user as in the tag and search pages.
    updateUserGroupMemberStatus(userId, groups)

    return PageInfo(
        items = groups,
        hasNextPage = data.groupMembers.edges?.isNotEmpty() ?: false,
        hasPreviousPage = cursor != null,
        startCursor = data.groupMembers.edges?.firstOrNull()?.cursor,
        endCursor = data.groupMembers.pageInfo.endCursor
    )
}
