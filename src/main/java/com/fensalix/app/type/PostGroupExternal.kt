/*
 * Exposes an ObjectType named PostGroupExternal, built through buildObjectType when first
 * accessed.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostGroupExternal {
  companion object {
    val type: ObjectType = buildObjectType("PostGroupExternal")
  }
}
