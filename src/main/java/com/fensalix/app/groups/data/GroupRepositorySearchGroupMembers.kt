/*
 * Converts one page of group-member search edges into GroupMember objects, skipping null edges and
 * nodes, caches their users, then returns them with following status refreshed.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupMembersSearchQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.repositories.PageInfo

suspend fun GroupRepository.searchGroupMembers(data: GroupMembersSearchQuery.Data, page: Int, groupId: String): PageInfo<GroupMember> {
    val edges = data.searchGroupMembers.edges
    val groupMembers = edges?.mapNotNull { it?.node }?.map {
        // isOwner is compared with true so that a null value counts as not owner.
        GroupMember(it.objectId, toUserItem(it.user.userFragment), groupId, it.isOwner == true, createGroupMemberStatus(it.objectId, it.status))
    } ?: emptyList()

    // update the user cache
    DbHelper.saveUsers(groupMembers.map { it.user })

    return PageInfo(
        items = updateFollowingStatus(groupMembers),
        hasNextPage = edges != null && edges.isNotEmpty(),
        hasPreviousPage = page != 0
    )
}
