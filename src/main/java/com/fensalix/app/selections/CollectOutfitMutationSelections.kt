/*
 * Lays out the collect-outfit mutation: setOutfitCollection is called with the caller's type and
 * status variables, and only the changed outfit's objectId is read back.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.Outfit

object CollectOutfitMutationSelections {
  val objectIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both argument values are variable references by name, so every execution must supply variables
   * named type and status.
   */
  val setOutfitCollectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setOutfitCollection",
      type = Outfit.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.setOutfitCollectionType).value(CompiledVariable("type")).build(),
      CompiledArgument.Builder(Mutation.setOutfitCollectionStatus).value(CompiledVariable("status")).build()
    )).selections(objectIdSelections).build()
  )
}
