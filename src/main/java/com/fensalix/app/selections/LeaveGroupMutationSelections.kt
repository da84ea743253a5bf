/*
 * Lists, for the Apollo runtime, the fields of the leaveGroup mutation: the root leaveGroup field
 * of type Group, read back only for its objectId.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Group

public object LeaveGroupMutationSelections {
  private val __leaveGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "objectId", type = GraphQLID.type).build()
  )

  /**
   * Its one argument, groupId, is filled from the operation variable named objectId, so that name
   * must match the mutation's declared variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "leaveGroup", type = Group.type)
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("Mutation.leaveGroup.groupId").build()).value(CompiledVariable("objectId")).build(),
      ))
      .selections(__leaveGroup)
      .build()
  )
}
