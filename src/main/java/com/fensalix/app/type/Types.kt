/*
 * Publishes the GraphQL object type Types. It is built once at class initialization from a Types
 * builder joined with the Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class Types {
  public companion object {
    @JvmField
    public val type: ObjectType = ObjectType.Builder("Types").run {
      buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), this)
    }
  }
}
