/*
 * Builds the PostOutfit ObjectType directly with BasePost.type as its single interface; unlike its
 * sibling post types, it has no typeVersion.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class PostOutfit {
  companion object {
    val type: ObjectType =
      com.apollographql.apollo.api.ObjectType.Builder(name = "PostOutfit")
        .interfaces(listOf(BasePost.type))
        .build()
  }
}
