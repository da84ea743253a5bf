/*
 * Builds the selection tree for listing every group membership of one user. Each member node
 * expands both its group and its user through the shared fragments, along with its id, owner flag
 * and status. Edges carry cursors and pageInfo carries endCursor, so results can be read forward
 * page by page. The ordering is fixed, and the filter uses the userId and status variables; unlike
 * the per-group query, no groupId condition is sent. Kotlin initializes these properties in
 * declaration order, so each list must follow those it references.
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
import com.fensalix.app.fragment.selections.UserFragmentSelections
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupMember
import com.fensalix.app.type.GroupMemberConnection
import com.fensalix.app.type.GroupMemberEdge
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query
import com.fensalix.app.type.User

object GroupsPerUserQuerySelections {
  val groupSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Group",
          possibleTypes = listOf("Group")
      ).selections(
          selections = GroupFragmentSelections.groupFields
      ).build()
  )

  val userSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(
          selections = UserFragmentSelections.userSelections
      ).build()
  )

  /**
   * objectId, group and user are non-null, while isOwner and status are nullable. A node missing
   * any non-null field cannot be parsed.
   */
  val memberNodeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "group",
          type = Group.type.notNull()
      ).selections(
          selections = groupSelections
      ).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type.notNull()
      ).selections(
          selections = userSelections
      ).build(),
      CompiledField.Builder(
          name = "isOwner",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "status",
          type = GraphQLString.type
      ).build()
  )

  /**
   * cursor is non-null on every edge, while node itself may be null.
   */
  val memberEdgeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "node",
          type = GroupMember.type
      ).selections(
          selections = memberNodeSelections
      ).build(),
      CompiledField.Builder(
          name = "cursor",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Only endCursor is requested, so the start of the page is not reported.
   */
  val pageInfoSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "endCursor",
          type = GraphQLString.type
      ).build()
  )

  val memberConnectionSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = GroupMemberEdge.type.list()
      ).selections(
          selections = memberEdgeSelections
      ).build(),
      CompiledField.Builder(
          name = "pageInfo",
          type = PageInfo.type.notNull()
      ).selections(
          selections = pageInfoSelections
      ).build()
  )

  val groupMembersSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "groupMembers",
          type = GroupMemberConnection.type.notNull()
      ).apply {
        val argument0 = CompiledArgument.Builder(Query.queryArg39).build()
        val argument1 = CompiledArgument.Builder(Query.queryArg40).build()
        // This is the same fixed two-key ordering as the per-group member list, sent as a constant
        // list.
        val argument2 = CompiledArgument.Builder(Query.queryArg37)
            .value(listOf("isOwner_DESC", "createdAt_DESC"))
            .build()
        // The where argument is built inline as the fourth entry. With userId = "u1" and status =
        // ["active","pending"], it becomes {user:{have:{objectId:{equalTo:"u1"}}},
        // status:{in:["active","pending"]}}. There is no group key, so the filter does not
        // restrict results by group.
        arguments(
            arguments = listOf(
                argument0,
                argument1,
                argument2,
                CompiledArgument.Builder(Query.queryArg36)
                    .value(
                        mapOf(
                            "user" to mapOf(
                                "have" to mapOf(
                                    "objectId" to mapOf(
                                        "equalTo" to CompiledVariable("userId")
                                    )
                                )
                            ),
                            "status" to mapOf(
                                "in" to CompiledVariable("status")
                            )
                        )
                    )
                    .build()
            )
        )
        selections(selections = memberConnectionSelections)
      }.build()
  )
}
