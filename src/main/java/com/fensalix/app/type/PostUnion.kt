package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

class PostUnion {
  companion object {
    val postUnionType: UnionType

    init {
      // Loads the member types before the union is built
      PostOutfit.outfitPostType
      PostGroup.typeVersion
      PostChallenge.typeVersion
      PostItem.typeVersion
      PostRepost.typeVersion
      PostAd.typeVersion
      PostAnnouncement.typeVersion
      // PostOutfit loads through its kept type, and the others only through typeVersion, which is
      // always 0.
      postUnionType = com.apollographql.apollo.api.UnionType(name = "PostUnion")
    }
  }
}
