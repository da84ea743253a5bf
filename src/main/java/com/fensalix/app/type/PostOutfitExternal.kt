/*
 * Exposes an ObjectType named PostOutfitExternal, built through buildObjectType when first
 * accessed.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostOutfitExternal {
  companion object {
    val type: ObjectType = buildObjectType("PostOutfitExternal")
  }
}
