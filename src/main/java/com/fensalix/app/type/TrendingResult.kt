/*
 * Exposes the GraphQL object type TrendingResult, built from its builder and the Node and
 * ParseObject interfaces during class initialization. Reading typeId, which is always 0, is enough
 * to trigger that build.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class TrendingResult {
  public companion object {
    @JvmField
    public val typeId: Int = 0

    val type: ObjectType = run {
      ObjectType.Builder("TrendingResult").run {
        buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), this)
      }
    }
  }
}
