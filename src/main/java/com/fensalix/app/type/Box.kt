/*
 * Registers the Box GraphQL object type, which implements both the Node and ParseObject
 * interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Box {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("Box")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}
