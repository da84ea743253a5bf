/*
 * Describes the response shape Apollo reads for a `searchChallenges` query. The non-null
 * connection holds a list of edges, each with an optional Contest node, plus a pageInfo block with
 * paging flags and cursors. Each list nests the lists declared above it: contestSelections goes
 * into edgeSelections, which joins pageInfoSelections in connectionSelections, which goes under
 * the root field. Kotlin initializes object properties in declaration order, so a list read before
 * its own declaration would still be null when this object is set up.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ChallengeFragmentSelections
import com.fensalix.app.type.Contest
import com.fensalix.app.type.ContestConnection
import com.fensalix.app.type.ContestEdge
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object SearchChallengesQuerySelections {
    /**
     * `__typename` is read beside the fragment so the parser can check the runtime type before it
     * applies the shared challenge fields, which are gated on "Contest" only.
     */
    val contestSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder("Contest", listOf("Contest"))
            .selections(ChallengeFragmentSelections.fields).build()
    )

    val edgeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "node",
            type = Contest.type
        ).selections(contestSelections).build()
    )

    /**
     * Both flags are non-null, but either cursor may come back null, so callers paging with
     * startCursor or endCursor must handle a missing value.
     */
    val pageInfoSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "hasPreviousPage",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "hasNextPage",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "startCursor",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "endCursor",
            type = GraphQLString.type
        ).build()
    )

    val connectionSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = ContestEdge.type.list()
        ).selections(edgeSelections).build(),
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(pageInfoSelections).build()
    )

    /**
     * None of the three arguments is given a value here, so each is sent only as its Query
     * argument definition specifies.
     */
    val searchChallengesSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "searchChallenges",
            type = ContestConnection.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(Query.searchChallengesFirstArgument).build(),
                CompiledArgument.Builder(Query.searchChallengesSecondArgument).build(),
                CompiledArgument.Builder(Query.searchChallengesThirdArgument).build()
            )
        ).selections(
            connectionSelections
        ).build()
    )
}
