/*
 * Unlike its sibling types, Shop has no typeVersion and sets type in an init block from
 * buildWithInterfaces over a "Shop" builder with Node and ParseObject.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class Shop {
  companion object {
    val type: ObjectType

    init {
      val builder = ObjectType.Builder("Shop")
      type = buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), builder)
    }
  }
}
