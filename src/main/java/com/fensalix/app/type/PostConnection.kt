/*
 * Exposes an ObjectType named PostConnection, built through buildObjectType on first access.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostConnection {
  companion object {
    val type: ObjectType = buildObjectType("PostConnection")
  }
}
