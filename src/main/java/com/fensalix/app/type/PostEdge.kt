/*
 * Exposes an ObjectType named PostEdge, built through buildObjectType on first access.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostEdge {
  companion object {
    val type: ObjectType = buildObjectType("PostEdge")
  }
}
