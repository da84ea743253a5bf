package com.fensalix.app.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType
import helpers.buildObjectType

class PostOutfitInteractions {
  companion object {
    /**
     * Declaration order makes this initialize before interactionsType in the companion.
     */
    val interactionsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition()

    val interactionsType: ObjectType = buildObjectType("PostOutfitInteractions")
  }
}
