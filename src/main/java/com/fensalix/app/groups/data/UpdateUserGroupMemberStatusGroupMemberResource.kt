/*
 * Returns a suspend callback that takes the non-null group member nodes out of a query result, in
 * edge order.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupMemberPerUserPerGroupsQuery

fun updateUserGroupMemberStatusGroupMemberResource(): suspend (data: GroupMemberPerUserPerGroupsQuery.Data) -> List<GroupMemberPerUserPerGroupsQuery.Node> {
    return { data ->
        data.groupMembers.edges?.let {
            val results = ArrayList<GroupMemberPerUserPerGroupsQuery.Node>()
            for (edge in it) {
                edge?.node?.let { node ->
                    results += node
                }
            }
            // When edges is null the callback returns emptyList() instead.
            results
        } ?: emptyList()
    }
}
