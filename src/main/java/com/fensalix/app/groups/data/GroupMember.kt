/*
 * Links a user to a group by id, with an owner flag and membership status; this class is not
 * Parcelable.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.pojos.UserItem

data class GroupMember(
    val id: String?,
    val user: UserItem,
    val groupId: String,
    val isOwner: Boolean,
    val status: GroupMemberStatus
)
