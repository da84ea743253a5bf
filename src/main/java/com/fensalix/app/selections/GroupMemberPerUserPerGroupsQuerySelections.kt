/*
 * Compiled selection for checking one user's memberships across several groups. groupMembers is
 * filtered by one user, a set of groups and a set of statuses. Each matching member yields its
 * objectId, its group's objectId and its status. Only edges are selected, with no cursors or
 * pageInfo, and no paging arguments are passed.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupMember
import com.fensalix.app.type.GroupMemberConnection
import com.fensalix.app.type.GroupMemberEdge
import com.fensalix.app.type.Query

object GroupMemberPerUserPerGroupsQuerySelections {
    val groupIdFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build()
    )

    /**
     * status is nullable, so a member may come back without one. group is non-null and is reduced
     * to just its objectId, which lets the caller tell which requested group each membership
     * belongs to.
     */
    val memberFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "group", type = Group.type.notNull())
            .selections(
                selections = groupIdFields
            ).build(),
        CompiledField.Builder(name = "status", type = GraphQLString.type).build()
    )

    val nodeFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "node", type = GroupMember.type)
            .selections(
                selections = memberFields
            )
            .build()
    )

    val edgeFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = GroupMemberEdge.type.list()
        ).selections(
            selections = nodeFields
        ).build()
    )

    /**
     * userId is matched with equalTo, but groupId and state are matched with in, so those two
     * variables take lists. For example, userId u1, groupId [g1, g2] and state [S1] select u1's
     * memberships in g1 or g2 whose status is S1.
     */
    val groupMembersRootFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "groupMembers",
            type = GroupMemberConnection.type.notNull()
        ).arguments(
            arguments = listOf(
                CompiledArgument.Builder(Query.groupMembersWhere).value(
                    mapOf(
                        "user" to mapOf(
                            "have" to mapOf(
                                "objectId" to mapOf("equalTo" to CompiledVariable(name = "userId"))
                            )
                        ),
                        "group" to mapOf(
                            "have" to mapOf(
                                "objectId" to mapOf("in" to CompiledVariable(name = "groupId"))
                            )
                        ),
                        "status" to mapOf("in" to CompiledVariable(name = "state"))
                    )
                ).build()
            )
        ).selections(
            selections = edgeFields
        ).build()
    )
}
