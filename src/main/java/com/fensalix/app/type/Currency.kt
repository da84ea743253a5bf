/*
 * Describes the GraphQL Currency object type, built once in the companion and declared to
 * implement the Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Currency {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "Currency"
        )
        .interfaces(listOf(
            Node.type,
            ParseObject.type,
        ))
        .build()
  }
}
