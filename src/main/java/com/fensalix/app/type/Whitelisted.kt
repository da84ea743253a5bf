package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import helpers.TypeBuilders

class Whitelisted {
  companion object {
    val schemaVersion: Int

    /**
     * Runs once, on first use of the companion; schemaVersion is always 0.
     */
    init{
      val objectType = ObjectType.Builder("Whitelisted")
      TypeBuilders.buildWithInterfaces(arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), objectType)
      schemaVersion = 0
    }
  }
}
