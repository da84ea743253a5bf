/*
 * Builds the PublicCombinations ObjectType in an init block, passing a named builder and the Node
 * and ParseObject interfaces to buildWithInterfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildWithInterfaces

class PublicCombinations {
  companion object {
    val type: ObjectType

    init {
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name =
        "PublicCombinations")
      // type has no initializer, so this single assignment in init is what sets it.
      type =
        buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
    }
  }
}
