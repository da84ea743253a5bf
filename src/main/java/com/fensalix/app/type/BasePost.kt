/*
 * Describes BasePost as a GraphQL interface type that extends no other interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType

class BasePost {
  internal companion object {
    internal val type: InterfaceType = InterfaceType.Builder("BasePost")
        .build()
  }
}
