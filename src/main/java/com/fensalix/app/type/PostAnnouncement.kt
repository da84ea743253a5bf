package com.fensalix.app.type

class PostAnnouncement {
  companion object {
    val typeVersion: Int = 0

    /**
     * A typeVersion read runs this once. BasePost initializes first through BasePost.type.
     */
    init {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostAnnouncement")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
