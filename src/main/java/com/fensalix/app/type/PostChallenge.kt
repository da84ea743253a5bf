package com.fensalix.app.type

class PostChallenge {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once, on the first companion access. It pulls in BasePost.type first.
     */
    init {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostChallenge")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
