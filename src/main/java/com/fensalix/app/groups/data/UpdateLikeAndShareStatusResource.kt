/*
 * Returns a suspend callback that groups the statuses in a query result by the objectId of the
 * activity combination each node refers to; every call builds and returns a new map.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery
import com.fensalix.app.feed.discovered.ActivityCombinationStatus

fun updateLikeAndShareStatusResource(): suspend (data: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data) -> HashMap<String, MutableList<ActivityCombinationStatus>> {
    return { data ->
        val statusMap = HashMap<String, MutableList<ActivityCombinationStatus>>()
        data.activityCombinations.edges?.let { edges ->
            for (node in edges.filterNotNull().mapNotNull { it.node }) {
                val ac = node.activityCombination
                if (ac != null) {
                    val acId = ac.objectId
                    // Nodes whose activityCombination or its objectId is missing add nothing to
                    // the map.
                    if (acId != null) {
                        val status = ActivityCombinationStatus(
                            node.objectId,
                            node.createdAt,
                            node.type,
                            ac.objectId,
                            node.toUser?.objectId,
                            node.content
                        )
                        // The first status for an id creates its list, and later statuses are
                        // appended in edge order, so two nodes that point at combination "a" give
                        // statusMap["a"] = [first, second].
                        if (statusMap[acId] == null) {
                            statusMap[acId] = ArrayList()
                            statusMap[acId]?.add(status)
                        } else {
                            statusMap[acId]?.add(status)
                        }
                    }
                }
            }
        }
        statusMap
    }
}
