/*
 * Describes the superlikePost mutation's selection: a non-null SuperlikePostResponse field that
 * takes the objectId argument and selects three scalars. resultFields must stay above
 * superlikePostSelections, because object properties initialize in order and the outer field
 * embeds it.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.SuperlikePostResponse

object SuperlikePostMutationSelections {
    /**
     * Unlike the payload fields of the unlike, unfavorite and undiscover mutations, every result
     * field here is declared non-null.
     */
    val resultFields = listOf(
        CompiledField.Builder("objectId", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("superlikeCount", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("superlikesRemaining", GraphQLInt.type.notNull()).build(),
    )

    val superlikePostSelections: List<CompiledField> = listOf(
        CompiledField.Builder("superlikePost", SuperlikePostResponse.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.superlikePostMutation_objectId).build(),
                )
            )
            .selections(resultFields)
            .build(),
    )
}
