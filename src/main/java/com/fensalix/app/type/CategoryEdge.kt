/*
 * Registers the CategoryEdge GraphQL object type, which is built without interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CategoryEdge {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("CategoryEdge").build()
  }
}
