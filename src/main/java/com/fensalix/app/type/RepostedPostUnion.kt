package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

class RepostedPostUnion {
  companion object {
    val type: UnionType

    init {
      // Touches the member types so they are initialized first.
      PostChallenge.typeVersion
      PostItem.typeVersion
      // Assigned only after both member types have been initialized by the reads above.
      type = UnionType("RepostedPostUnion", PostChallenge.type, PostItem.type)
    }
  }
}
