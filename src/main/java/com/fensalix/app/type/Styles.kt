package com.fensalix.app.type

import helpers.TypeBuilders
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class Styles {
  public companion object {
    @JvmField
    public val typeId: Int

    /**
     * Reading typeId runs this block, which builds Styles with the Node and ParseObject
     * interfaces.
     */
    init {
      typeId = 0
      ObjectType.Builder("Styles").run {
        TypeBuilders.buildWithInterfaces(arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), this)
      }
    }
  }
}
