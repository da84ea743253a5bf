/*
 * Defines the PostAnnouncement ObjectType with BasePost.type as its only interface; the built
 * result, returned from run, becomes type.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
class PostAnnouncement {
  companion object {
    val typeVersion: Int = 0

    val type: ObjectType = run {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostAnnouncement")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
