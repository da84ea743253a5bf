/*
 * Describes the response shape for a query that lists the groups tied to one user. The root
 * `searchGroups` field carries a fixed filter, a fixed ordering and three more arguments. It reads
 * back only edges, then nodes, then the shared Group fragment. No pageInfo is selected, so a
 * caller sees one page with no way to tell whether more exist.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupConnection
import com.fensalix.app.type.GroupEdge
import com.fensalix.app.type.Query

object SearchGroupsPerUserQuerySelections {
    /**
     * `__typename` comes first so the parser can match the runtime type against "Group" before
     * applying groupFields.
     */
    val groupSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder("Group", listOf("Group"))
            .selections(GroupFragmentSelections.groupFields).build()
    )
    val nodeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "node",
            type = Group.type
        ).selections(groupSelections).build()
    )
    val edgeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = GroupEdge.type.list()
        ).selections(nodeSelections).build()
    )
    /**
     * The filter binds `only` to the `only` variable. It matches `user.have.objectId.equalTo`
     * against the `userId` variable and limits `type` to the two listed values. For example, with
     * userId "u1", only groups whose user relation contains "u1" and whose type is public or
     * private match. The order argument is fixed to memberCount_DESC.
     */
    val searchGroupsSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "searchGroups",
            type = GroupConnection.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(Query.searchGroupsFilterArgument).value(
                    mapOf(
                        "only" to CompiledVariable("only"),
                        "user" to mapOf("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("userId")))),
                        "type" to mapOf("in" to listOf("public", "private"))
                    )
                ).build(),
                CompiledArgument.Builder(Query.searchGroupsSecondArgument).build(),
                CompiledArgument.Builder(Query.searchGroupsOrderArgument).value(listOf("memberCount_DESC")).build(),
                CompiledArgument.Builder(Query.searchGroupsFourthArgument).build(),
                CompiledArgument.Builder(Query.searchGroupsFifthArgument).build()
            )
        ).selections(edgeSelections).build()
    )
}
