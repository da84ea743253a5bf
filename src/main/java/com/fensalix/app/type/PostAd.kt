package com.fensalix.app.type

class PostAd {
  companion object {
    val typeVersion: Int = 0

    /**
     * Runs on first typeVersion read. It first initializes BasePost through BasePost.type.
     */
    init {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostAd")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
