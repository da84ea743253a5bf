package com.fensalix.app.type

import helpers.buildWithInterfaces

class PushReport {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name = "PushReport")
      // Node and ParseObject companions are initialized here, before this one finishes.
      buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
