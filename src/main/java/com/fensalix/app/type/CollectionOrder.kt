/*
 * Maps the GraphQL CollectionOrder enum, creation time ascending or descending, to Kotlin values
 * by their raw strings.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class CollectionOrder(
  public val rawValue: String,
) {
  `createdAt_ASC`("createdAt_ASC"),
  `createdAt_DESC`("createdAt_DESC"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("CollectionOrder", listOf("createdAt_ASC", "createdAt_DESC"))

    public val knownValues: List<CollectionOrder> = listOf(`createdAt_ASC`, `createdAt_DESC`)

    /**
     * A raw string matching neither known value, "UNKNOWN__" included, maps to UNKNOWN__ instead
     * of throwing.
     */
    public fun safeValueOf(rawValue: String): CollectionOrder = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
