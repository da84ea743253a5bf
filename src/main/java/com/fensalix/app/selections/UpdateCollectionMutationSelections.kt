/*
 * Describes the updateCollection mutation's selection: a nullable payload field that takes one
 * input argument and holds a non-null collection. The collection's contents come from the shared
 * CollectionFragmentSelections fields. The three vals build from the inside outward, so their
 * order in the object must stay as it is.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.CollectionFragmentSelections
import com.fensalix.app.type.Collection
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.UpdateCollectionPayload

object UpdateCollectionMutationSelections {
    /**
     * __typename is selected beside the fragment so the returned type can be matched against the
     * Collection type condition. The fragment applies only when that type is Collection.
     */
    val collectionFragmentSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
          typeCondition = "Collection",
          possibleTypes = listOf("Collection")
        )
            .selections(CollectionFragmentSelections.fields)
            .build()
    )

    val collectionSelections = listOf(
        CompiledField.Builder("collection", Collection.type.notNull())
            .selections(collectionFragmentSelections)
            .build(),
    )

    /**
     * The payload field itself is nullable, unlike the collection inside it.
     */
    val updateCollectionSelections: List<CompiledField> = listOf(
        CompiledField.Builder("updateCollection", UpdateCollectionPayload.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.updateCollectionMutation_input).build(),
                )
            )
            .selections(collectionSelections)
            .build()
    )
}
