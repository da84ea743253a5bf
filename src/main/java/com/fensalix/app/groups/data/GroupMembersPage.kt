/*
 * Maps a group-members query result into a page of GroupMember values for the given groupId. It
 * saves the members' users through DbHelper, then updates their following status before building
 * the page.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.repositories.PageInfo

internal suspend fun GroupRepository.getGroupMembersPage(
    data: GroupsMembersQuery.Data,
    hasPrevious: Int,
    groupId: String
): PageInfo<GroupMember> {
    // Null edges and null nodes are dropped, and a missing edge list gives an empty page.
    val members = data.groupMembers.edges?.mapNotNull { edge ->
        edge?.node
    }?.map { groupMember ->
        GroupMember(
            groupMember.objectId,
            toUserItem(groupMember.user.userFragment),
            groupId,
            groupMember.isOwner == true,
            createGroupMemberStatus(
                groupMember.objectId,
                groupMember.status
            )
        )
    } ?: emptyList()

    DbHelper.saveUsers(members.map { it.user })
    val updatedMembers = updateFollowingStatus(members)

    // Any nonzero hasPrevious, such as 1 or -1, sets hasPreviousPage. hasNextPage only reflects
    // whether this page had edges.
    return PageInfo(
        items = updatedMembers,
        hasNextPage = data.groupMembers.edges?.isNotEmpty() == true,
        hasPreviousPage = hasPrevious != 0,
        startCursor = data.groupMembers.edges?.firstOrNull()?.cursor,
        endCursor = data.groupMembers.pageInfo.endCursor
    )
}
