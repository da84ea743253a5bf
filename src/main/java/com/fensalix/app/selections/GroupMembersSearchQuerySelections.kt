/*
 * Compiled selection for searching a group's members. searchGroupMembers takes a filter on group
 * and status plus first, order, text and skip, and returns a connection whose edges carry a cursor
 * and a member node, with pageInfo exposing endCursor. Each member node holds its objectId, owner
 * flag, status and a user whose fields come from UserFragmentSelections.userSelections. Lists are
 * declared from the user fragment outward, in the order the object initializes its properties.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.UserFragmentSelections
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.GroupMember
import com.fensalix.app.type.GroupMemberConnection
import com.fensalix.app.type.GroupMemberEdge
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query
import com.fensalix.app.type.User

object GroupMembersSearchQuerySelections {
    /**
     * __typename is read alongside the User fragment so that the shared user fields are applied
     * only when the object reports itself as User.
     */
    val userFragmentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "User",
            possibleTypes = listOf("User")
        ).selections(
            selections = UserFragmentSelections.userSelections
        ).build()

    )

    /**
     * user is non-null, while isOwner and status are nullable and may be absent for a member.
     */
    val memberNodeFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "user", type = User.type.notNull())
            .selections(
                selections = userFragmentFields
            ).build(),
        CompiledField.Builder(name = "isOwner", type = GraphQLBoolean.type).build(),
        CompiledField.Builder(name = "status", type = GraphQLString.type).build()
    )

    /**
     * node may be null even though every edge has a non-null cursor.
     */
    val edgeNodeFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "node", type = GroupMember.type)
            .selections(
                selections = memberNodeFields
            )
            .build(),
        CompiledField.Builder(name = "cursor", type = GraphQLString.type.notNull()).build()
    )

    /**
     * Only endCursor is requested; nothing here reports whether another page exists.
     */
    val pageInfoFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "endCursor", type = GraphQLString.type).build()
    )

    val connectionFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = GroupMemberEdge.type.list()
        ).selections(
            selections = edgeNodeFields
        ).build(),
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(
            selections = pageInfoFields
        ).build()
    )

    /**
     * Unlike GroupMemberPerUserPerGroupsQuerySelections, groupId and statusValue are matched with
     * equalTo, so each takes a single value. For example, groupId g1 and statusValue S1 give group
     * have objectId equalTo g1 and status equalTo S1. The createdAt_ASC order is fixed, so the
     * earliest-created members come first. first, text and skip are built with no value here.
     */
    val searchRootFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "searchGroupMembers",
            type = GroupMemberConnection.type.notNull()
        ).arguments(
            arguments = listOf(
                CompiledArgument.Builder(Query.searchGroupMembersFilter).value(
                    mapOf(
                        "group" to mapOf(
                            "have" to mapOf(
                                "objectId" to mapOf("equalTo" to CompiledVariable(name = "groupId"))
                            )
                        ),
                        "status" to mapOf("equalTo" to CompiledVariable(name = "statusValue"))
                    )
                ).build(),
                CompiledArgument.Builder(Query.searchGroupMembersFirst).build(),
                CompiledArgument.Builder(Query.searchGroupMembersOrder).value(listOf("createdAt_ASC")).build(),
                CompiledArgument.Builder(Query.searchGroupMembersText).build(),
                CompiledArgument.Builder(Query.searchGroupMembersSkip).build()
            )
        ).selections(
            selections = connectionFields
        ).build()
    )
}
