/*
 * Exposes an ObjectType named PostExternalPublicCombination, built through buildObjectType when
 * the companion first loads.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostExternalPublicCombination {
  companion object {
    val type: ObjectType =
        buildObjectType("PostExternalPublicCombination")
  }
}
