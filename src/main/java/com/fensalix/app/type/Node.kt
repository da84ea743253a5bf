/*
 * Holds one shared InterfaceType named Node, built on first companion access.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType

class Node {
  companion object {
    val type: InterfaceType =
      com.apollographql.apollo.api.InterfaceType.Builder(name = "Node")
        .build()
  }
}
