/*
 * Creates the PostOutfitFlavorUnion UnionType in the companion's init block, after reading
 * typeVersion on four flavor companions so their classes initialize first.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

class PostOutfitFlavorUnion {
  companion object {
    val type: UnionType

    init {
      // Loads the member types before the union is built
      PostOutfitFlavorFensalixSuggestion.typeVersion
      PostOutfitFlavorChallenge.typeVersion
      PostOutfitFlavorChallengeWinner.typeVersion
      PostOutfitFlavorDiscovered.typeVersion
      // The union is created from its name alone; the four types touched above are not passed to
      // it.
      type =
        com.apollographql.apollo.api.UnionType(name = "PostOutfitFlavorUnion")
    }
  }
}
