/*
 * Maps the GraphQL custom scalar named Any onto the Kotlin type kotlin.Any.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

class Any {
  internal companion object {
    internal val type: CustomScalarType = CustomScalarType("Any", "kotlin.Any" )
  }
}
