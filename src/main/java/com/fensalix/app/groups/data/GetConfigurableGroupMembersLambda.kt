package com.fensalix.app.groups.data

import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.repositories.PageInfo
import com.parse.ParseUser

/**
 * A non-zero [hasNext] (the item offset) reports an earlier page.
 */
class GetConfigurableGroupMembersLambda(
    private val hasNext: Int,
    private val repository: GroupRepository,
    private val groupId: String
) {

    suspend operator fun invoke(data: GroupsMembersQuery.Data): PageInfo<GroupMember> {
        // The current user is left out of the configurable members
        val members = data.groupMembers.edges?.mapNotNull { edge ->
            edge?.node
        }?.filter { node ->
            node.user.userFragment.toUserItem().userId != ParseUser.getCurrentUser().objectId
        }?.map { node ->
            GroupMember(
                node.objectId,
                node.user.userFragment.toUserItem(),
                groupId,
                node.isOwner ?: false,
                createGroupMemberStatus(node.objectId, node.status)
            )
        }.orEmpty()

        // The users saved are those left after the current user is filtered out.
        DbHelper.saveUsers(members.map { it.user })

        val updatedMembers = repository.updateFollowingStatus(members)

        // hasNextPage and the start cursor follow the unfiltered edges, so the cursor may be the
        // current user's.
        return PageInfo(
            items = updatedMembers,
            hasNextPage = !data.groupMembers.edges.isNullOrEmpty(),
            hasPreviousPage = hasNext != 0,
            startCursor = data.groupMembers.edges?.firstOrNull()?.cursor,
            endCursor = data.groupMembers.pageInfo.endCursor
        )
    }
}
