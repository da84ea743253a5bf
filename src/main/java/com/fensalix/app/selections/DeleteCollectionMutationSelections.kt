/*
 * Describes the deleteCollection mutation, whose only result is the optional clientMutationId in
 * the payload.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.type.DeleteCollectionPayload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object DeleteCollectionMutationSelections {
  private val __deleteCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clientMutationId", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * The whole input argument is bound to one variable, input, rather than to a map of fields. The
   * caller therefore supplies the complete input object, and nothing in it is fixed by this
   * selection.
   */
  public val _root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteCollection", 
      type = DeleteCollectionPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__deleteCollection_input).value(CompiledVariable("input")).build()
    ))
    .selections(__deleteCollection).build()
  )
}
