/*
 * Builds the Wallpaper object type in the companion's init block and pairs it with the Node and
 * ParseObject interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class Wallpaper {
  companion object {
    val type: ObjectType

    init{
      val type = ObjectType.Builder("Wallpaper")
      // The local builder shadows the property name, so this.type is needed to assign the
      // companion's val.
      this.type = buildWithInterfaces(arrayOf<InterfaceType>(Node.type, ParseObject.type), type)
    }
  }
}
