/*
 * Describes what a contest-winner selection mutation reads back: only the contest id from its
 * payload. The payload itself is nullable, so a null result carries no id.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.SelectContestWinnersPayload

object SelectWinnersMutationSelections {
    val contestIdSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "contestId",
            type = GraphQLID.type.notNull()
        ).build()
    )
    /**
     * Two arguments are attached with no value set here. `contestId` is non-null inside the
     * payload, so a present payload without it fails to parse.
     */
    val selectWinnersSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "selectContestWinners",
            type = SelectContestWinnersPayload.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(Mutation.selectContestWinnersFirstArgument).build(),
                CompiledArgument.Builder(Mutation.selectContestWinnersSecondArgument).build()
            )
        ).selections(
            contestIdSelections
        ).build()
    )
}
