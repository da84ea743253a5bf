package com.fensalix.app.type

import com.apollographql.apollo.api.UnionType

public class SubscriptionLimitPayload {
  public companion object {
    @JvmField
    public val type: UnionType

    init {
      // reading the member types first makes sure they are initialized
      SubscriptionFreeLimit.typeId
      SubscriptionPremiumLimit.typeId
      // The union is created only after both member companions have run their init blocks.
      type = UnionType("SubscriptionLimitPayload")
    }
  }
}
