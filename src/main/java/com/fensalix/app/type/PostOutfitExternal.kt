package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.buildObjectType

class PostOutfitExternal {
  companion object {
    /**
     * Created once by name on first access to the companion.
     */
    val outfitExternalType: ObjectType = buildObjectType("PostOutfitExternal")
  }
}
