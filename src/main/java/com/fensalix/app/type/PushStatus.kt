package com.fensalix.app.type

import helpers.buildWithInterfaces

class PushStatus {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name = "PushStatus")
      // Reading Node and ParseObject forces their companions to initialize before this one
      // finishes.
      buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
