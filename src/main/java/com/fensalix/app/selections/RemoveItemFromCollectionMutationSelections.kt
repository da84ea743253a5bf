/*
 * Describes the deleteCollectionItem mutation. __root sends the input argument and reads back only
 * clientMutationId.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fensalix.app.type.DeleteCollectionItemPayload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

object RemoveItemFromCollectionMutationSelections {
  private val __deleteCollectionItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clientMutationId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both the payload and clientMutationId are nullable, so the result may be a null payload or a
   * payload with a null id.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteCollectionItem",
      type = DeleteCollectionItemPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__deleteCollectionItem_input).build()
    ))
    .selections(__deleteCollectionItem)
    .build()
  )
}
