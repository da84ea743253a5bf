package com.fensalix.app.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostOutfitInteractions {
  companion object {
    /**
     * Declaration order makes this initialize before type in the companion.
     */
    val interactionsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursor").build()

    val type: ObjectType = buildObjectType("PostOutfitInteractions")
  }
}
