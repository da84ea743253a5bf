package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import helpers.ObjectTypeHelpers

/**
 * The object is set up on first access, and that access runs the init block below. That block
 * reads Node.nodeType and ParseObject.parseObjectType, so those initialize first.
 */
public object KeyListofShop {
  /**
   * This has no initializer, so the init block must assign it exactly once. Every read gets that
   * same instance.
   */
  val objectType: ObjectType

  init {
    val builder = ObjectType.Builder("KeyListofShop")
    objectType = ObjectTypeHelpers.buildWithInterfaces(
      arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), builder)
  }
}
