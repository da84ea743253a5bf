/*
 * Holds one shared InterfaceType named ParseObject, built on first access; several object types
 * here list it as an interface.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType

class ParseObject {
  companion object {
    val type: InterfaceType =
      com.apollographql.apollo.api.InterfaceType.Builder(name = "ParseObject")
        .build()
  }
}
