/*
 * Turns a page of group-member edges into GroupMember objects tagged with the constructor's
 * groupId. It saves their users, asks the repository to fill in following status, and wraps the
 * result in a PageInfo.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.repositories.PageInfo

internal class GetGroupMemberRequestsPage(
    private val repository: GroupRepository,
    private val count: Int,
    private val groupId: String
): suspend (GroupsMembersQuery.Data) -> PageInfo<GroupMember> {
    override suspend operator fun invoke(t: GroupsMembersQuery.Data): PageInfo<GroupMember> {
        var result = t.let { members ->
            members.groupMembers.edges?.mapNotNull { it?.node }?.map {
                GroupMember(it.objectId,
                    it.user.userFragment.toUserItem(),
                    groupId,
                    it.isOwner == true,
                    createGroupMemberStatus(it.objectId, it.status)
                )
            } ?: emptyList()
        }
        // Users are saved before updateFollowingStatus runs, from the list as built from the
        // query.
        DbHelper.saveUsers(result.map { it.user })

        result = repository.updateFollowingStatus(result)

        // The third argument is true whenever count is nonzero. The end cursor comes from the
        // query's pageInfo, while the start cursor comes from the first edge.
        val pageInfo = t.let {
            PageInfo(
                result,
                t.groupMembers.edges?.isNotEmpty() == true,
                count != 0,
                t.groupMembers.edges?.firstOrNull()?.cursor,
                t.groupMembers.pageInfo.endCursor
            )
        }
        return pageInfo
    }
}
