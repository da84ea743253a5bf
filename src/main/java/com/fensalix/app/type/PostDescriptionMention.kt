package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

class PostDescriptionMention {
  companion object {
    val type: UnionType

    init {
      // Loads the member types before the union is built
      User.type
      Mention.version
      // The two reads above only force initialization, and their values are discarded. Keep them
      // before this assignment.
      type =
        com.apollographql.apollo.api.UnionType(name = "PostDescriptionMention")
    }
  }
}
