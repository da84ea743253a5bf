/*
 * Describes the removeMemberFromGroup mutation. __root passes the input argument and selects only
 * objectId from the non-null result.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.RemoveMemberFromGroupConnection

object RemoveMemberFromGroupMutationSelections {
  /**
   * objectId is nullable here, so a non-null result can still arrive without an id.
   */
  private val __removeMemberFromGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeMemberFromGroup",
      type = RemoveMemberFromGroupConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__removeMemberFromGroup_input).build()
    ))
    .selections(__removeMemberFromGroup)
    .build()
  )
}
