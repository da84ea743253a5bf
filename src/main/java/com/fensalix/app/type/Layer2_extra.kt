package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import helpers.ObjectTypeHelpers

/**
 * The object is set up on first access. This block then reads Node.nodeType and
 * ParseObject.parseObjectType, so those initialize first.
 */
public object Layer2_extra {
  init {
      val builder = ObjectType.Builder("Layer2_extra")
      ObjectTypeHelpers.buildWithInterfaces(
        arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), builder)
  }

  val version: Int = 0}
