package com.fensalix.app.type

import helpers.buildWithInterfaces

class PushSchedule {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name = "PushSchedule")
      // These reads initialize Node and ParseObject before this companion completes.
      buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
