/*
 * Compiled selection for a group's activity feed. The activityCombinations connection is filtered
 * by group and by activity type and sorted newest first. Each edge yields a cursor plus a node
 * whose fields come from ActivityCombinationFragmentSelections. Lists are declared from the node
 * outward because each outer list embeds the one above it. Unlike the category and member queries,
 * no pageInfo is selected, so only edge cursors come back for paging.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ActivityCombinationFragmentSelections
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.ActivityCombinationConnection
import com.fensalix.app.type.ActivityCombinationEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object GroupFeedQuerySelections {
    val activityCombinationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "ActivityCombination",
            possibleTypes = listOf("ActivityCombination")
        ).selections(
            selections = ActivityCombinationFragmentSelections.fields
        ).build()
    )

    /**
     * node may be null but cursor may not, so an edge always has a cursor even when its activity
     * is missing.
     */
    val edgeNodeFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "node", type = ActivityCombination.type)
            .selections(
                selections = activityCombinationFields
            )
            .build(),
        CompiledField.Builder(name = "cursor", type = GraphQLString.type.notNull()).build()
    )

    /**
     * edges is the only field read from the connection, and it is a nullable list of nullable
     * edges.
     */
    val edgeFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = ActivityCombinationEdge.type.list()
        ).selections(
            selections = edgeNodeFields
        ).build()
    )

    /**
     * The where value mirrors the server's filter input as nested maps, with CompiledVariable
     * placeholders filled from the operation's variables. For example, types [A, B] and groupId g1
     * give type in [A, B] and group have objectId equalTo g1. The createdAt_DESC order is fixed,
     * while after and first are built with no value.
     */
    val activityCombinationsRootFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "activityCombinations",
            type = ActivityCombinationConnection.type.notNull()
        ).arguments(
            arguments = listOf(
                CompiledArgument.Builder(Query.activityCombinationsAfter).build(),
                CompiledArgument.Builder(Query.activityCombinationsFirst).build(),
                CompiledArgument.Builder(Query.activityCombinationsOrder).value(listOf("createdAt_DESC")).build(),
                CompiledArgument.Builder(Query.activityCombinationsWhere).value(
                    mapOf(
                        "type" to mapOf("in" to CompiledVariable(name = "types")),
                        "group" to mapOf(
                            "have" to mapOf(
                                "objectId" to mapOf("equalTo" to CompiledVariable(name = "groupId"))
                            )
                        )
                    )
                ).build()
            )
        ).selections(
            selections = edgeFields
        ).build()
    )
}
