/*
 * Registers the CategoryItemConnection GraphQL object type, which is built with no interfaces
 * attached.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CategoryItemConnection {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("CategoryItemConnection").build()
  }
}
