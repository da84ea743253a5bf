package com.fensalix.app.type

import helpers.TypeBuilders
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class SuperCategories {
  public companion object {
    @JvmField
    public val typeId: Int

    /**
     * Reading typeId runs this block, which builds SuperCategories with the Node and ParseObject
     * interfaces attached.
     */
    init {
      typeId = 0
      ObjectType.Builder("SuperCategories").run {
        TypeBuilders.buildWithInterfaces(arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), this)
      }
    }
  }
}
