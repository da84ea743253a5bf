package com.fensalix.app.type

import helpers.buildObjectType

class PostOutfitFlavorChallengeWinner {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once, on the first typeVersion read, such as from the union.
     */
    init {
      // The built type is not kept
      buildObjectType("PostOutfitFlavorChallengeWinner")
    }
  }
}
