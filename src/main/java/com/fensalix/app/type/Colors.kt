/*
 * Registers the Colors GraphQL object type, which implements the Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Colors {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("Colors")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}
