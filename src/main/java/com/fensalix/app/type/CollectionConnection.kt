/*
 * Registers the CollectionConnection GraphQL object type, which declares no interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CollectionConnection {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("CollectionConnection").build()
  }
}
