/*
 * Describes the discoverPost mutation, which returns a non-null payload from which objectId and
 * reshares are read.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.DiscoverPostPayload
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object DiscoverPostMutationSelections {
  /**
   * Both fields are nullable here, and objectId is typed as a String rather than an ID.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "reshares", 
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The argument defined as discoverPost's id is filled from a variable named objectId, not one
   * named id.
   */
  public val _root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "discoverPost", 
      type = DiscoverPostPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__discoverPost_id).value(CompiledVariable("objectId")).build()
    ))
    .selections(__selections).build()
  )
}
