package com.fensalix.app.groups.data

import com.fensalix.app.GroupsPerUserPerGroupQuery

/**
 * Builds a GroupMember from the first membership edge only.
 */
internal class GetGroupMemberBaseResource : suspend (GroupsPerUserPerGroupQuery.Data) -> GroupMember? {
   override suspend operator fun invoke(t: GroupsPerUserPerGroupQuery.Data): GroupMember? {
       // Null when there are no edges or the first node is null: the user has no membership.
       val groupMember = t.groupMembers.edges?.firstOrNull()?.node ?: return null
       return GroupMember(
           groupMember.objectId,
           groupMember.user.userFragment.toUserItem(),
           groupMember.group.groupFragment.objectId,
           groupMember.isOwner == true,
           createGroupMemberStatus(groupMember.objectId, groupMember.status)
       )
   }
}
