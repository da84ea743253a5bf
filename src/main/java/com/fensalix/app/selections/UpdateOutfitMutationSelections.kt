/*
 * Describes the updateOutfit mutation selection: a non-null Outfit field that takes four arguments
 * and selects its objectId and a non-null image. The image contents come from the shared
 * FileInfoFragmentSelections fields, applied behind a FileInfo type condition with __typename
 * selected beside it. The lists are declared inner first so each one is built before the next uses
 * it.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.FileInfoFragmentSelections
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.Outfit

object UpdateOutfitMutationSelections {
    val fileInfoFragmentSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
          typeCondition = "FileInfo",
          possibleTypes = listOf("FileInfo")
        )
            .selections(FileInfoFragmentSelections.fileInfoFields)
            .build()
    )

    /**
     * Despite its name, this list is the whole outfit selection. It holds objectId, typed as an ID
     * rather than a string, as well as image.
     */
    val imageSelections = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
            .build(),
        CompiledField.Builder("image", FileInfo.type.notNull())
            .selections(fileInfoFragmentSelections)
            .build(),
    )

    /**
     * None of the four arguments has a value set here, and the mutation returns the Outfit
     * directly rather than through a payload wrapper.
     */
    val updateOutfitSelections: List<CompiledField> = listOf(
        CompiledField.Builder("updateOutfit", Outfit.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.updateOutfitMutation_objectId).build(),
                    CompiledArgument.Builder(Mutation.updateOutfitMutation_tags).build(),
                    CompiledArgument.Builder(Mutation.updateOutfitMutation_filterName).build(),
                    CompiledArgument.Builder(Mutation.updateOutfitMutation_description).build(),
                )
            )
            .selections(imageSelections)
            .build(),
    )
}
