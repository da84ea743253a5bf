package com.fensalix.app.type

import helpers.buildObjectType

class PostOutfitFlavorChallenge {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once, when typeVersion is first read, for example by PostOutfitFlavorUnion.
     */
    init {
      // The built type is not kept
      buildObjectType("PostOutfitFlavorChallenge")
    }
  }
}
