/*
 * Registers the CategoryConnection GraphQL object type, which declares no interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CategoryConnection {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("CategoryConnection").build()
  }
}
