package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Currency {
  companion object {
    /**
     * Declares Node and ParseObject as interfaces, in that order.
     */
    val objectType: ObjectType = ObjectType.Builder(
        name = "Currency"
        )
        .interfaces(listOf(
            Node.nodeType,
            ParseObject.parseObjectType,
        ))
        .build()
  }
}
