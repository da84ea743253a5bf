/*
 * Registers the ActivityCombinationEdge GraphQL object type, which is built without declaring any
 * interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class ActivityCombinationEdge {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("ActivityCombinationEdge").build()
  }
}
