/*
 * Describes the Collection GraphQL object type for Apollo and lists Node and ParseObject as its
 * interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Collection {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("Collection")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}
