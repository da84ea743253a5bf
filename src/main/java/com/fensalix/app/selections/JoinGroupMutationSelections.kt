/*
 * Lists, for the Apollo runtime, which fields the joinGroup mutation requests: the root joinGroup
 * field of type Group, whose response is read only for the group's objectId.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Group

public object JoinGroupMutationSelections {
  private val __joinGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "objectId", type = GraphQLID.type).build()
  )

  /**
   * The groupId argument is filled from the operation variable named objectId and note from the
   * variable note, so both names must match the mutation's declared variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "joinGroup", type = Group.type)
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("Mutation.joinGroup.groupId").build()).value(CompiledVariable("objectId")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("Mutation.joinGroup.note").build()).value(CompiledVariable("note")).build(),
      ))
      .selections(__joinGroup)
      .build()
  )
}
