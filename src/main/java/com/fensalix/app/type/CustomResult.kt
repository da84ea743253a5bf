/*
 * Describes the GraphQL CustomResult object type, created in the companion and implementing the
 * Node and ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CustomResult {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "CustomResult"
        )
        .interfaces(listOf(
            Node.type,
            ParseObject.type,
        ))
        .build()
  }
}
