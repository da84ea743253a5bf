/*
 * Describes the migrateActivityItems mutation: one input argument, and a single collectionId
 * string read from its response.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MigrateActivityItemsResponse
import com.fensalix.app.type.Mutation

object MigrateActivityItemsMutationSelections {
    val collectionIdSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "collectionId",
            type = GraphQLString.type
        ).build()
    )

    /**
     * The root field's type is nullable, so the whole result, and collectionId inside it, may be
     * null.
     */
    val migrateActivityItemsSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "migrateActivityItems",
            type = MigrateActivityItemsResponse.type
        ).selections(collectionIdSelections).arguments(listOf(
            CompiledArgument.Builder(Mutation.migrateActivityItemsInput).build()
        )).build()
    )
}
