package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.buildObjectType

class PostEdge {
  companion object {
    /**
     * Built by name, once, when the companion first loads.
     */
    val edgeType: ObjectType = buildObjectType("PostEdge")
  }
}
