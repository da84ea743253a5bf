package com.fensalix.app.type

import helpers.buildObjectType

class PostOutfitFlavorFensalixSuggestion {
  companion object {
    val typeVersion: Int = 0

    /**
     * Executed once, on the first typeVersion read, for example by PostOutfitFlavorUnion.
     */
    init {
      // The built type is not kept
      buildObjectType("PostOutfitFlavorFensalixSuggestion")
    }
  }
}
