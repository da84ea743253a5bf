/*
 * Defines the PostItem ObjectType with BasePost.type as its only interface; typeVersion is read by
 * PostUnion to force initialization.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
class PostItem {
  companion object {
    val typeVersion: Int = 0

    val type: ObjectType = run {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostItem")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
