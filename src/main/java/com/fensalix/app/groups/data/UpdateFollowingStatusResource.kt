/*
 * Returns a suspend callback that fills the caller's statusMap from a query result, keyed by the
 * target user's objectId, with the activity combination's objectId as the value.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.ActivityCombinationPerTypesPerFromUserPerToUsersQuery

fun updateFollowingStatusResource(statusMap: HashMap<String, String>): suspend (data: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data) -> Unit {
    return { data ->
        for (edge in data.activityCombinations.edges ?: emptyList()) {
            edge?.node?.let { node ->
                val userObjectId = node.toUser?.userFragment?.objectId
                node.objectId?.let {
                    // Nodes that lack either id are skipped, and a later node for the same user
                    // overwrites the earlier one.
                    if (userObjectId != null) {
                        statusMap[userObjectId] = it
                    }
                }
            }
        }
    }
}
