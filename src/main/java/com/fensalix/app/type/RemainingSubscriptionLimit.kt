/*
 * Keeps a single companion ObjectType, produced once at initialization by buildObjectType from
 * "RemainingSubscriptionLimit".
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class RemainingSubscriptionLimit {
  companion object {
    val type: ObjectType = buildObjectType("RemainingSubscriptionLimit")

  }
}
