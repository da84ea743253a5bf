package com.fensalix.app.type

import helpers.buildWithInterfaces

class PartnershipUser {
  companion object {
    val typeVersion: Int = 0

    init {
      // The built type is not kept
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name = "PartnershipUser")
      // Reading Node and ParseObject here initializes their companions before this one finishes.
      buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
