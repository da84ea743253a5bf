package com.fensalix.app.type

import helpers.TypeBuilders
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

/**
 * Reading typeId runs this block, which builds Undefined with the Node and ParseObject interfaces.
 */
public class Undefined {
  public companion object {
    @JvmField
    public val typeId: Int

    init {
      typeId = 0
      ObjectType.Builder("Undefined").run {
        TypeBuilders.buildWithInterfaces(arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), this)
      }
    }
  }
}
