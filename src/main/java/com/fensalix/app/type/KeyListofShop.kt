package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

/**
 * The object is set up on first access, and that access runs the init block below. That block
 * reads Node.type and ParseObject.type, so those initialize first.
 */
public object KeyListofShop {
  /**
   * This has no initializer, so the init block must assign it exactly once. Every read gets that
   * same instance.
   */
  val type: ObjectType

  init {
    val builder = ObjectType.Builder("KeyListofShop")
    type = buildWithInterfaces(
      arrayOf<InterfaceType>(Node.type, ParseObject.type), builder)
  }
}
