/*
 * Defines the PostChallenge ObjectType with BasePost.type as its only interface; the built result,
 * returned from run, becomes type.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
class PostChallenge {
  companion object {
    val typeVersion: Int = 0

    val type: ObjectType = run {
      // The built type is not kept
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostChallenge")
        .interfaces(listOf(BasePost.type))
        .build()
    }
  }
}
