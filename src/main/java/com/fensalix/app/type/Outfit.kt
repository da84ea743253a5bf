/*
 * Exposes an ObjectType named Outfit, built through buildObjectType on first access.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class Outfit {
  companion object {
    val type: ObjectType = buildObjectType("Outfit")
  }
}
