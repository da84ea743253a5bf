/*
 * Exposes an ObjectType named PostItemInteractions, built through buildObjectType when first
 * accessed.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostItemInteractions {
  companion object {
    val type: ObjectType = buildObjectType("PostItemInteractions")
  }
}
