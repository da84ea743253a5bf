/*
 * Declares a repository extension that builds a GroupMember page from group-members query data.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.repositories.PageInfo

internal suspend fun GroupRepository.getGroupMembersWithRequestsPage(
    data: GroupsMembersQuery.Data
): PageInfo<GroupMember> {
    TODO()
}
