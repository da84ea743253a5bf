package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import helpers.TypeBuilders

class Wallpaper {
  companion object {
    val objectType: ObjectType

    /**
     * Runs once, on first companion access, and adds Node and ParseObject as interfaces.
     */
    init{
      val objectType = ObjectType.Builder("Wallpaper")
      // The local builder shadows the property, so "this." is needed to assign the field.
      this.objectType = TypeBuilders.buildWithInterfaces(arrayOf<InterfaceType>(Node.nodeType, ParseObject.parseObjectType), objectType)
    }
  }
}
