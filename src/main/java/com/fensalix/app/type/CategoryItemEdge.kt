/*
 * Registers the CategoryItemEdge GraphQL object type, which declares no interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CategoryItemEdge {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("CategoryItemEdge").build()
  }
}
