/*
 * Describes the unfavoritePost mutation's selection: a non-null payload field that takes one
 * objectId argument and selects objectId and favoriteCount. payloadFields comes before
 * unfavoritePostSelections because object properties initialize from top to bottom.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.UnfavoritePostPayload

object UnfavoritePostMutationSelections {
    /**
     * Both scalars are nullable here, while the payload field that wraps them is declared
     * non-null.
     */
    val payloadFields = listOf(
        CompiledField.Builder("objectId", GraphQLString.type)
            .build(),
        CompiledField.Builder("favoriteCount", GraphQLInt.type)
            .build(),
    )
    val unfavoritePostSelections: List<CompiledField> = listOf(
        CompiledField.Builder("unfavoritePost", UnfavoritePostPayload.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.unfavoritePostMutation_objectId)
                        .build(),
                )
            )
            .selections(payloadFields)
            .build(),
    )
}
