/*
 * On first access the init block assigns type by passing Node.type and ParseObject.type to
 * buildWithInterfaces, so both of those initialize first.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

public object MyTokens_Layer2 {
  val type: ObjectType

  init {
    val builder = ObjectType.Builder("MyTokens_Layer2")
    type = buildWithInterfaces(
      arrayOf<InterfaceType>(Node.type, ParseObject.type), builder)
  }
}
