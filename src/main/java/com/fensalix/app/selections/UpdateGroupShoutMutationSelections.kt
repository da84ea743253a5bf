/*
 * Describes an updateGroup mutation selection that changes only a group's shout. The input
 * argument is built here as a nested object whose id and fields.shout take the operation's id and
 * shout variables. The response selects a non-null group with the shared GroupFragmentSelections
 * fields, applied behind a Group type condition.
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

object UpdateGroupShoutMutationSelections {
    /**
     * __typename lets the returned type be matched against the Group fragment's type condition.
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
     * The profile-image upload uses the same field name and input argument definition, so the two
     * operations differ only in which key sits under fields. For example, variables id and shout
     * yield input { id: $id, fields: { shout: $shout } }.
     */
    val updateGroupSelections: List<CompiledField> = listOf(
        CompiledField.Builder("updateGroup", UpdateGroupPayload.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.updateGroupMutation_input)
                        .value(
                            mapOf(
                                "id" to CompiledVariable("id"),
                                "fields" to mapOf("shout" to CompiledVariable("shout"))
                            )
                        )
                        .build(),
                )
            )
            .selections(groupSelections)
            .build()
    )
}
