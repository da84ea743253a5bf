/*
 * Describes the removeActivityFromGroup mutation. __root passes the input argument and selects one
 * field from the non-null result.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.RemoveActivityFromGroupConnection

object RemoveActivityFromGroupMutationSelections {
  /**
   * objectId is a nullable String even though the connection around it is non-null, so a
   * successful result may carry no id.
   */
  private val __removeActivityFromGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeActivityFromGroup",
      type = RemoveActivityFromGroupConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__removeActivityFromGroup_input).build()
    ))
    .selections(__removeActivityFromGroup)
    .build()
  )
}
