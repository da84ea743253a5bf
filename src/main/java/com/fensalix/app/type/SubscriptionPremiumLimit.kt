/*
 * Builds the SubscriptionPremiumLimit object type at class initialization.
 * SubscriptionLimitPayload reads typeId, which is 0, to make this happen before its union exists.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

public class SubscriptionPremiumLimit {
  public companion object {
    @JvmField
    public val typeId: Int = 0

    val type: ObjectType = run {
      buildObjectType("SubscriptionPremiumLimit")
    }
  }
}
