package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.ObjectTypeHelpers

public object LikePostPayload {
  /**
   * This is built once, when LikePostPayload is first accessed. Later reads return that same
   * instance.
   */
  val objectType: ObjectType = ObjectTypeHelpers.buildObjectType("LikePostPayload")

}
