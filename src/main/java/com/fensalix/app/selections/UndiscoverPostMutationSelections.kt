/*
 * Describes the undiscoverPost mutation's selection: a non-null payload field that takes one
 * objectId argument and selects objectId and reshares. payloadFields comes before
 * undiscoverPostSelections because object properties initialize from top to bottom.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.UndiscoverPostPayload

object UndiscoverPostMutationSelections {
    /**
     * Both scalars are nullable here, while the payload field that wraps them is declared
     * non-null.
     */
    val payloadFields = listOf(
        CompiledField.Builder("objectId", GraphQLString.type)
            .build(),
        CompiledField.Builder("reshares", GraphQLInt.type)
            .build(),
    )
    val undiscoverPostSelections: List<CompiledField> = listOf(
        CompiledField.Builder("undiscoverPost", UndiscoverPostPayload.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.undiscoverPostMutation_objectId)
                        .build(),
                )
            )
            .selections(payloadFields)
            .build(),
    )
}
