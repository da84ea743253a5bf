/*
 * Compiled selection for loading one group by objectId. The group's fields come from
 * GroupFragmentSelections.groupFields rather than being listed here. The root group field is
 * non-null and takes only the objectId argument.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.Query

object GroupDetailsQuerySelections {
    /**
     * __typename sits next to the Group fragment so that the fragment's fields are applied only to
     * an object whose type name is Group.
     */
    val groupFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Group", possibleTypes = listOf("Group")).selections(
            selections = GroupFragmentSelections.groupFields
        ).build()
    )

    val groupRootFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "group", type = Group.type.notNull())
            .arguments(
                arguments = listOf(
                    CompiledArgument.Builder(Query.groupObjectId).build()
                )
            ).selections(
                selections = groupFields
            )
            .build()
    )
}
