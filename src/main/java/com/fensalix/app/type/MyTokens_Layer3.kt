package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import helpers.ObjectTypeHelpers

public object MyTokens_Layer3 {
  /**
   * This has no initializer, so the init block must assign it exactly once. Every read gets that
   * same instance.
   */
  val objectType: ObjectType

  init {
    val builder = ObjectType.Builder("MyTokens_Layer3")
    objectType = ObjectTypeHelpers.buildWithInterfaces(
      arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), builder)
  }
}
