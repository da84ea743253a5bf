package com.fensalix.app.type

class PostGroup {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs once per class load. BasePost.type is initialized before this builder uses it.
     */
    init {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostGroup")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
