/*
 * Declares what the likePost mutation reads back: one input argument, and the liked object's
 * objectId and likes count from a non-null payload.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.LikePostPayload
import com.fensalix.app.type.Mutation

object LikePostMutationSelections {
    /**
     * Both fields are nullable, so either may come back null even though the payload itself
     * cannot.
     */
    val likeFieldsSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "objectId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "likes",
            type = GraphQLInt.type
        ).build()
    )

    val likePostSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "likePost",
            type = LikePostPayload.type.notNull()
        ).selections(likeFieldsSelections).arguments(listOf(
            CompiledArgument.Builder(Mutation.likePostInput).build()
        )).build()
    )
}
