package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.ObjectTypeHelpers

public object MeResponse {
  /**
   * This is built once, when MeResponse is first accessed. Later reads return that same instance.
   */
  val objectType: ObjectType = ObjectTypeHelpers.buildObjectType("MeResponse")

}
