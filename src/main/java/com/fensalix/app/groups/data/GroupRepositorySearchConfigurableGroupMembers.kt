/*
 * Builds one page of configurable group members from a search result: nulls and the signed-in user
 * are dropped, users are cached, and following status is refreshed before paging.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupMembersSearchQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.repositories.PageInfo
import com.parse.ParseUser

suspend fun GroupRepository.searchConfigurableGroupMembers(data: GroupMembersSearchQuery.Data, page: Int, groupId: String): PageInfo<GroupMember> {
    val edges = data.searchGroupMembers.edges
    val groupMembers = edges?.mapNotNull { it?.node }?.filter {
        toUserItem(it.user.userFragment).userId != ParseUser.getCurrentUser().objectId
    }?.map {
        GroupMember(it.objectId, toUserItem(it.user.userFragment), groupId, it.isOwner == true, createGroupMemberStatus(it.objectId, it.status))
    } ?: emptyList()

    // update the user cache
    DbHelper.saveUsers(groupMembers.map { it.user })

    // hasNextPage reads the unfiltered edges, so a page holding only the signed-in user still
    // reports a next page.
    return PageInfo(
        items = updateFollowingStatus(groupMembers),
        hasNextPage = !edges.isNullOrEmpty(),
        hasPreviousPage = page != 0
    )
}
