/*
 * Exposes an ObjectType named PostDescription, built through buildObjectType when the companion
 * first loads.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostDescription {
  companion object {
    val type: ObjectType = buildObjectType("PostDescription")
  }
}
