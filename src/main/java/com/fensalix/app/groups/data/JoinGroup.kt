/*
 * Joins a group by sending a create-member mutation for the user and group. It converts the
 * returned member into a GroupMember and wraps the outcome in a Resource.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.CreateGroupMemberMutation
import com.fensalix.app.Resource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource

internal suspend fun GroupRepository.joinGroup(
    groupId: String,
    userId: String
): Resource<GroupMember> {
    return asResource(GraphQl.apolloClient.mutation(
        CreateGroupMemberMutation(
            userId,
            groupId
        )
    )) { data ->
        data.createGroupMember?.groupMember?.let {
            // The group id is read from the response, not taken from the groupId argument.
            GroupMember(
                it.objectId,
                toUserItem(it.user.userFragment),
                it.group.groupFragment.objectId,
                it.isOwner == true,
                createGroupMemberStatus(
                    it.objectId,
                    it.status
                )
            )
        } ?: throw IllegalStateException("Failed to join group")
    }.let {
        // However asResource produced it, a result without data becomes an error Resource.
        it.data?.let { member ->
            Resource.success(member)
        } ?: Resource.errorWithException("Group member not found", Exception("Group member not found"))
    }
}
