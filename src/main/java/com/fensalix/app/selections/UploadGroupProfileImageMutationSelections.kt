/*
 * Describes an updateGroup mutation selection that sets a group's profile image from an upload.
 * The input argument nests the id variable, and puts an upload variable under fields.image.upload.
 * The response selects a non-null group with the shared GroupFragmentSelections fields, matched by
 * a Group type condition alongside __typename.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.UpdateGroupPayload

object UploadGroupProfileImageMutationSelections {
    /**
     * This matches the shout update's group selection, so both operations receive the same group
     * shape.
     */
    val groupFragmentSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
          typeCondition = "Group",
          possibleTypes = listOf("Group")
        )
            .selections(GroupFragmentSelections.groupFields)
            .build()
    )

    val groupSelections = listOf(
        CompiledField.Builder("group", Group.type.notNull())
            .selections(groupFragmentSelections)
            .build(),
    )

    /**
     * The shout update uses the same field and argument definition, and only the value differs.
     * With variables id and upload, the input becomes { id: $id, fields: { image: { upload:
     * $upload } } }. The extra image level sits between fields and the upload variable.
     */
    val updateGroupSelections: List<CompiledField> = listOf(
        CompiledField.Builder("updateGroup", UpdateGroupPayload.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.updateGroupMutation_input)
                        .value(
                            mapOf(
                                "id" to CompiledVariable("id"),
                                "fields" to mapOf(
                                  "image" to mapOf("upload" to CompiledVariable("upload"))
                                )
                            )
                        )
                        .build(),
                )
            )
            .selections(groupSelections)
            .build()
    )
}
