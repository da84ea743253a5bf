/*
 * Builds the selection tree for listing the members of one group. groupMembers returns a non-null
 * connection with a nullable list of edges. Each edge holds a member node and a non-null cursor,
 * and the connection also has a pageInfo with start and end cursors. A member node carries its own
 * id, owner flag and status, and nests its user through the shared User fragment, guarded by
 * __typename. The filter takes groupId and status from the operation's variables. Lists reference
 * each other bottom-up, so declaration order in the object must be kept.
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

object GroupsMembersQuerySelections {
  /**
   * The fragment's fields apply only when __typename equals User, the single entry in
   * possibleTypes.
   */
  val userSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(
          UserFragmentSelections.userSelections
      ).build()
  )

  /**
   * objectId and user are non-null, while isOwner and status are nullable. A missing user
   * therefore fails parsing, but missing flags are read as null.
   */
  val memberNodeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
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
   * cursor is non-null on every edge even when node is null.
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
   * Both cursors are nullable and, under the connection convention, mark the first and last edge
   * of the returned page.
   */
  val pageInfoSelections: List<CompiledField> = listOf(
      CompiledField.Builder(name = "startCursor", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "endCursor", type = GraphQLString.type).build()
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
        val argument1 = CompiledArgument.Builder(Query.queryArg41).build()
        val argument2 = CompiledArgument.Builder(Query.queryArg40).build()
        // The sort keys are a constant list sent in this order, so callers cannot change member
        // ordering through variables.
        val argument3 = CompiledArgument.Builder(Query.queryArg37)
            .value(listOf("isOwner_DESC", "createdAt_DESC"))
            .build()
        val argument4 = CompiledArgument.Builder(Query.queryArg38).build()
        // The where value is a nested map whose leaves are variables. With groupId = "g1" and
        // status = ["active", "pending"], it resolves to {group:{have:{objectId:{equalTo:"g1"}}},
        // status:{in:["active","pending"]}}. Renaming either variable in the operation breaks this
        // binding.
        val argument5 = CompiledArgument.Builder(Query.queryArg36)
            .value(
                mapOf(
                    "group" to mapOf(
                        "have" to mapOf(
                            "objectId" to mapOf(
                                "equalTo" to CompiledVariable("groupId")
                            )
                        )
                    ),
                    "status" to mapOf(
                        "in" to CompiledVariable("status")
                    )
                )
            )
            .build()
        // Only argument3 and argument5 carry values; the rest are sent from their definitions
        // alone.
        arguments(
            arguments = listOf(argument0, argument1, argument2, argument3, argument4, argument5)
        )
        selections(selections = memberConnectionSelections)
      }.build()
  )
}
