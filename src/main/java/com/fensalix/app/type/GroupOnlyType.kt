/*
 * Converts the raw strings "joined" and "owned" to enum constants, and any other string to
 * UNKNOWN__.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class GroupOnlyType(
  public val rawValue: String,
) {
  `joined`("joined"),
  `owned`("owned"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("GroupOnlyType", listOf("joined", "owned"))

    public val knownValues: List<GroupOnlyType> = listOf(`joined`, `owned`)

    /**
     * Matching is exact and case sensitive, so "Owned" yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GroupOnlyType = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
