/*
 * Leaves a group by deleting the given group-member record. The mapper yields null, so no member
 * comes back.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.DeleteGroupMemberMutation
import com.fensalix.app.Resource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource

internal suspend fun GroupRepository.leaveGroup(groupMemberId: String): Resource<GroupMember?> {
    return asResource(GraphQl.apolloClient.mutation(
        DeleteGroupMemberMutation(groupMemberId)
    )) { null }
}
