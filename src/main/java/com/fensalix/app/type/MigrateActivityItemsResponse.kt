package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.ObjectTypeHelpers

public object MigrateActivityItemsResponse {
  /**
   * This is built once, when MigrateActivityItemsResponse is first accessed. Later reads return
   * that same instance.
   */
  val objectType: ObjectType = ObjectTypeHelpers.buildObjectType("MigrateActivityItemsResponse")

}
