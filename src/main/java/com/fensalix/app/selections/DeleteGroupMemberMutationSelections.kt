/*
 * Describes the deleteGroupMember mutation: it passes the id variable in its input and reads back
 * the removed membership's objectId, user and group, each of the last two expanded through a
 * shared fragment. The lists build up from the fragment wrappers (__selections, __selections1)
 * into the member's fields (__selections2), then into __groupMember and _root. They are declared
 * in that order because object properties initialize top to bottom.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.DeleteGroupMemberPayload
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupMember
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object DeleteGroupMemberMutationSelections {
  /**
   * __typename is selected first so the runtime can match the User type condition before applying
   * UserFragmentSelections.userSelections. The group wrapper below works the same way with Group
   * and groupFields.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(com.fensalix.app.fragment.selections.UserFragmentSelections.userSelections).build()
  )

  private val __selections1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "Group",
      possibleTypes = listOf("Group")
    ).selections(com.fensalix.app.fragment.selections.GroupFragmentSelections.groupFields).build()
  )

  /**
   * All three member fields are declared non-null, including the user and group objects
   * themselves.
   */
  private val __selections2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "user", 
      type = User.type.notNull()
    ).selections(__selections).build(), 
    CompiledField.Builder(
      name = "group", 
      type = Group.type.notNull()
    ).selections(__selections1).build()
  )

  /**
   * groupMember is non-null within the payload, though the deleteGroupMember payload itself may be
   * null.
   */
  private val __groupMember: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "groupMember", 
      type = GroupMember.type.notNull()
    ).selections(__selections2).build()
  )

  public val _root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteGroupMember", 
      type = DeleteGroupMemberPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__deleteGroupMember_input).value(mapOf(
        "id" to CompiledVariable("id")
      )).build()
    ))
    .selections(__groupMember).build()
  )
}
