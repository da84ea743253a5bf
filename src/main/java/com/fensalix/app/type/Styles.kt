/*
 * Exposes the GraphQL object type Styles. It is built from a builder named Styles plus the Node
 * and ParseObject interfaces during class initialization, which reading typeId (always 0) also
 * triggers.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class Styles {
  public companion object {
    @JvmField
    public val typeId: Int = 0

    val type: ObjectType = run {
      ObjectType.Builder("Styles").run {
        buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), this)
      }
    }
  }
}
