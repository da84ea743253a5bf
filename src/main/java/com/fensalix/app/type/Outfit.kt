package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.buildObjectType

class Outfit {
  companion object {
    /**
     * Created once, from the type name alone, on first companion access.
     */
    val outfitType: ObjectType = buildObjectType("Outfit")
  }
}
