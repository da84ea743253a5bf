/*
 * Exposes an ObjectType named PostExternalActivityCombination, built through buildObjectType when
 * the companion first loads.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PostExternalActivityCombination {
  companion object {
    val type: ObjectType =
        buildObjectType("PostExternalActivityCombination")
  }
}
