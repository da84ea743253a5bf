package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

class PostUnion {
  companion object {
    val type: UnionType

    init {
      // Loads the member types before the union is built
      PostOutfit.type
      PostGroup.typeVersion
      PostChallenge.typeVersion
      PostItem.typeVersion
      PostRepost.typeVersion
      PostAd.typeVersion
      PostAnnouncement.typeVersion
      // PostOutfit loads through its kept type, and the others only through typeVersion, which is
      // always 0.
      type = com.apollographql.apollo.api.UnionType(name = "PostUnion")
    }
  }
}
