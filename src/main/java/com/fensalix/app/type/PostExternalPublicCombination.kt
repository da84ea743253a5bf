package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.buildObjectType

class PostExternalPublicCombination {
  companion object {
    /**
     * Built once, by name alone, when the companion initializes.
     */
    val externalPublicCombinationType: ObjectType =
        buildObjectType("PostExternalPublicCombination")
  }
}
