package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.buildObjectType

class PostConnection {
  companion object {
    /**
     * Built once by name when the companion initializes.
     */
    val connectionType: ObjectType = buildObjectType("PostConnection")
  }
}
