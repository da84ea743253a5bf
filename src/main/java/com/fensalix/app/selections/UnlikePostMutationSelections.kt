/*
 * Describes the unlikePost mutation's selection: a non-null payload field that takes one objectId
 * argument and selects objectId and likes. payloadFields comes before unlikePostSelections because
 * object properties initialize from top to bottom.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.UnlikePostPayload

object UnlikePostMutationSelections {
    /**
     * Both scalars are nullable here, while the payload field that wraps them is declared
     * non-null.
     */
    val payloadFields = listOf(
        CompiledField.Builder("objectId", GraphQLString.type)
            .build(),
        CompiledField.Builder("likes", GraphQLInt.type)
            .build(),
    )
    val unlikePostSelections: List<CompiledField> = listOf(
        CompiledField.Builder("unlikePost", UnlikePostPayload.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.unlikePostMutation_objectId)
                        .build(),
                )
            )
            .selections(payloadFields)
            .build(),
    )
}
