package com.fensalix.app.type

import helpers.TypeBuilders

class Wallet {
  companion object {
    /**
     * Built once, on first companion access, from the type name alone.
     */
    val objectType = TypeBuilders.buildObjectType("Wallet")
  }
}
