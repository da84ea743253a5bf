package com.fensalix.app.type

class PostItem {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once, on the first typeVersion read. It initializes BasePost first.
     */
    init {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostItem")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
