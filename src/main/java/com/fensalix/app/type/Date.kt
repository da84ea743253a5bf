/*
 * Declares the GraphQL custom scalar Date and binds it, by fully qualified name, to
 * java.util.Date.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "Date",
        className = "java.util.Date"
        )
  }
}
