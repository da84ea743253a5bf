/*
 * Registers the Avatars GraphQL object type, which implements the Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Avatars {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("Avatars")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}
