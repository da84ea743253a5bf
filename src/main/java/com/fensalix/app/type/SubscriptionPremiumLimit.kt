package com.fensalix.app.type

import helpers.TypeBuilders

public class SubscriptionPremiumLimit {
  public companion object {
    @JvmField
    public val typeId: Int

    /**
     * Reading typeId runs this block, which builds the SubscriptionPremiumLimit object type.
     */
    init {
      typeId = 0
      TypeBuilders.buildObjectType("SubscriptionPremiumLimit")
    }
  }
}
