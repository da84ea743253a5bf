package com.fensalix.app.type

import helpers.buildWithInterfaces

class PreselectedCombinations {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name =
        "PreselectedCombinations")
      // Reading Node and ParseObject here initializes both companions before this init finishes.
      buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
