/*
 * Exposes a PostOutfitFlavorDiscovered ObjectType from buildObjectType, plus a typeVersion of 0
 * that PostOutfitFlavorUnion reads to force initialization.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostOutfitFlavorDiscovered {
  companion object {
    val typeVersion: Int = 0

    val type: ObjectType = run {
      // The built type is not kept
      buildObjectType("PostOutfitFlavorDiscovered")
    }
  }
}
