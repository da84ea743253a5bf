/*
 * Models whether a user is in a group as a Parcelable sealed type, where only the pending and
 * accepted states carry the group member id.
 */
package com.fensalix.app.groups.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface GroupMemberStatus : Parcelable {
    @Parcelize
    data class Pending(val groupMemberId: String) : GroupMemberStatus

    @Parcelize
    object NonMember : GroupMemberStatus

    @Parcelize
    data class Accepted(val groupMemberId: String) : GroupMemberStatus
}

fun createGroupMemberStatus(groupMemberId: String, invitationStatus: String?): GroupMemberStatus {
    // Only the exact lowercase strings "pending" and "accepted" match, so null or any other value,
    // such as "Pending", gives NonMember and drops the id.
    return when (invitationStatus) {
        "pending" -> GroupMemberStatus.Pending(groupMemberId)
        "accepted" -> GroupMemberStatus.Accepted(groupMemberId)
        else -> GroupMemberStatus.NonMember
    }
}
