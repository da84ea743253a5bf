/*
 * Registers the Brand GraphQL object type, which implements the Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Brand {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("Brand")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}
