/*
 * Maps group data to a GroupRole for the signed-in Parse user. forGroup checks ownership first and
 * then the user's member status on the group, while forMember does the same from a GroupMember
 * record. Ownership wins over any status, and privacy is passed into every role except Member.
 */
package com.fensalix.app.groups.groupDetails

import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.data.GroupMemberStatus
import com.parse.ParseUser

/**
 * Role of the current user in the given group.
 */
fun forGroup(group: Group): GroupRole {
    val isPrivate = group.isPrivate
    // Compares the owner's userId with the current Parse user's objectId; when both sides are
    // null, for example no owner and no signed-in user, the result counts as owner.
    val isOwner = group.owner?.userId == ParseUser.getCurrentUser()?.objectId
   val status = group.userMemberStatus
   // Any status other than the three checked yields Uninitialized.
   return when {
        isOwner -> GroupRole.Owner(isPrivate)
       // The is checks smart-cast the status so groupMemberId can be read.
       status is GroupMemberStatus.Accepted -> GroupRole.Member(status.groupMemberId)
        status is GroupMemberStatus.Pending -> GroupRole.PendingMember(status.groupMemberId, isPrivate)
        status is GroupMemberStatus.NonMember -> GroupRole.NonMember(isPrivate)
        else -> GroupRole.Uninitialized
    }
}

@Suppress("UNUSED")
fun forMember(groupMember: GroupMember?, isPrivate: Boolean): GroupRole {
    // A missing record means non-member, never Uninitialized.
    if (groupMember == null) {
        return GroupRole.NonMember(isPrivate)
    }

    val isOwner = groupMember.isOwner

    val id = groupMember.id

    // Unlike forGroup, a status matching none of the three checks throws instead of yielding
    // Uninitialized.
    return when {
        isOwner -> GroupRole.Owner(isPrivate)
        groupMember.status is GroupMemberStatus.Accepted -> GroupRole.Member(id)
        groupMember.status is GroupMemberStatus.Pending -> GroupRole.PendingMember(id, isPrivate)
        groupMember.status is GroupMemberStatus.NonMember -> GroupRole.NonMember(isPrivate)
        else -> throw NoWhenBranchMatchedException()
    }
}
