/*
 * Converts the raw strings "public" and "private" to enum constants, and any other string to
 * UNKNOWN__.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class GroupTypeType(
  public val rawValue: String,
) {
  /**
   * Backticks let the modifier keywords serve as constant names.
   */
  `public`("public"),
  `private`("private"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("GroupTypeType", listOf("public", "private"))

    public val knownValues: List<GroupTypeType> = listOf(`public`, `private`)

    public fun safeValueOf(rawValue: String): GroupTypeType = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
