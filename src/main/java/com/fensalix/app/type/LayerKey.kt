package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

/**
 * The object is set up on first access. This block then reads Node.type and
 * ParseObject.type, so those initialize first.
 */
public object LayerKey {
  val type: ObjectType = run {
      val builder = ObjectType.Builder("LayerKey")
      buildWithInterfaces(
        arrayOf<InterfaceType>(Node.type, ParseObject.type), builder)
  }

  val version: Int = 0}
