package com.fensalix.app.type

import helpers.buildObjectType

class PostOutfitFlavorDiscovered {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once, the first time any code reads typeVersion.
     */
    init {
      // The built type is not kept
      buildObjectType("PostOutfitFlavorDiscovered")
    }
  }
}
