/*
 * Holds the object type named Wallet, which buildObjectType creates on first companion access.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class Wallet {
  companion object {
    val type = buildObjectType("Wallet")
  }
}
