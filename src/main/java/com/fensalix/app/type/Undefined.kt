/*
 * Exposes the GraphQL object type Undefined, built from its builder and the Node and ParseObject
 * interfaces during class initialization. Reading typeId, which is 0, is enough to force that
 * build.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class Undefined {
  public companion object {
    @JvmField
    public val typeId: Int = 0

    val type: ObjectType = run {
      ObjectType.Builder("Undefined").run {
        buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), this)
      }
    }
  }
}
