/*
 * Publishes the UserTokens schema object type, which is built once on first companion access.
 * schemaVersion is fixed at 0.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class UserTokens {
  companion object {
    val schemaVersion: Int = 0

    val type: ObjectType = run {
      val builder = ObjectType.Builder("UserTokens")
      // Reading Node.type and ParseObject.type here initializes those companions first, and the
      // helper's result becomes type.
      buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), builder)
    }
  }
}
