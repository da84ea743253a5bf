/*
 * Builds the ShopOptions ObjectType once, taking the run block's final value from
 * buildWithInterfaces with the Node and ParseObject types. Reading typeVersion, fixed at zero,
 * triggers that initialization.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class ShopOptions {
  companion object {
    val typeVersion: Int = 0

    val type: ObjectType = run {
      // Builds the object type; the result is not kept.
      val builder = ObjectType.Builder("ShopOptions")
      buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), builder)
    }
  }
}
