/*
 * Builds the selection tree for fetching the membership records that link one user to one group.
 * Each record expands both its group and its user through the shared fragments. groupMembers takes
 * a single where argument built from three variables: userId, groupId and status. There is no
 * ordering, no edge cursor and no pageInfo, so the result is one unpaged list. The group and user
 * sub-selections each select __typename so their fragments apply only on a matching type. Lists
 * are referenced bottom-up, so keep their declaration order when editing.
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
import com.fensalix.app.type.Query
import com.fensalix.app.type.User

object GroupsPerUserPerGroupQuerySelections {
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
   * objectId is the membership record's own id; the ids in the filter are matched against the
   * nested user and group. group and user are non-null, while isOwner and status are nullable.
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
   * The edge selects only node, so this query has no cursor to page with.
   */
  val memberEdgeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "node",
          type = GroupMember.type
      ).selections(
          selections = memberNodeSelections
      ).build()
  )

  val memberConnectionSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = GroupMemberEdge.type.list()
      ).selections(
          selections = memberEdgeSelections
      ).build()
  )

  val groupMembersSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "groupMembers",
          type = GroupMemberConnection.type.notNull()
      ).apply {
        // With userId = "u1", groupId = "g1" and status = ["active"], the where value resolves to
        // {user:{have:{objectId:{equalTo:"u1"}}}, group:{have:{objectId:{equalTo:"g1"}}},
        // status:{in:["active"]}}. All three conditions sit in one map, and no other argument is
        // sent.
        arguments(arguments = listOf(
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
        )
        )
        selections(selections = memberConnectionSelections)
      }.build()
  )
}
