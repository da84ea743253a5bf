/*
 * Builds the PreselectedCombinations ObjectType by passing a named builder and the Node and
 * ParseObject interfaces to buildWithInterfaces.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildWithInterfaces

class PreselectedCombinations {
  companion object {
    val typeVersion: Int = 0

    val type: com.apollographql.apollo.api.ObjectType = run {
      // The built type is kept as type
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name =
        "PreselectedCombinations")
      // Being the last expression of run, this call's result becomes type.
      buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
    }
  }
}
