package com.fensalix.app.type

import helpers.buildWithInterfaces

class Priceranges {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name = "Priceranges")
      // Node and ParseObject companions are initialized by these reads, before this one completes.
      buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
