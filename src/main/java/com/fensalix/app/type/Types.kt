package com.fensalix.app.type

import helpers.TypeBuilders
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

/**
 * Built once on first companion access, implementing the Node and ParseObject interfaces.
 */
public class Types {
  public companion object {
    @JvmField
    public val type: ObjectType = ObjectType.Builder("Types").run {
      TypeBuilders.buildWithInterfaces(arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), this)
    }
  }
}
