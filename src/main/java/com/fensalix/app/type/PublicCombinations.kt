package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.buildWithInterfaces

class PublicCombinations {
  companion object {
    val publicCombinationsType: ObjectType

    init {
      val builder = com.apollographql.apollo.api.ObjectType.Builder(name =
        "PublicCombinations")
      // Unlike its siblings here, this keeps the buildWithInterfaces result as the exposed type.
      publicCombinationsType =
        buildWithInterfaces(arrayOf(Node.nodeType, ParseObject.parseObjectType), builder)
    }
  }
}
