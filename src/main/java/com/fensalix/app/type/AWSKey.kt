/*
 * Registers the AWSKey GraphQL object type, which implements the Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class AWSKey {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("AWSKey")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}
