/*
 * Builds the Priceranges ObjectType by passing a named builder and the Node and ParseObject
 * interfaces to buildWithInterfaces, keeping its result.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildWithInterfaces

class Priceranges {
  companion object {
    val typeVersion: Int = 0

    val type: com.apollographql.apollo.api.ObjectType = run {
      // The built type is kept as type
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name = "Priceranges")
      buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
    }
  }
}
