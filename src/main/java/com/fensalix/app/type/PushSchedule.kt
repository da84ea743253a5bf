package com.fensalix.app.type

import app.apollo.helpers.buildWithInterfaces

class PushSchedule {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val type = com.apollographql.apollo.api.ObjectType.Builder(name = "PushSchedule")
      // These reads initialize Node and ParseObject before this companion completes.
      buildWithInterfaces(arrayOf(Node.type, ParseObject.type), type)
    }
  }
}
