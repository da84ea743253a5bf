package com.fensalix.app.type

class PostRepost {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once, on the first typeVersion read. BasePost initializes first through BasePost.type.
     */
    init {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostRepost")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
