/*
 * Defines the PostAd ObjectType with BasePost.type as its only interface; reading BasePost.type
 * initializes that companion first.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
class PostAd {
  companion object {
    val typeVersion: Int = 0

    val type: ObjectType = run {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostAd")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
