/*
 * Converts the raw strings "like", "owned" and "add" to enum constants; safeValueOf returns
 * UNKNOWN__ for any other string.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class MigrateActivityItemsType(
  public val rawValue: String,
) {
  `like`("like"),
  `owned`("owned"),
  `add`("add"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ stays out of this list; it is only a fallback.
     */
    public val type: EnumType = EnumType("MigrateActivityItemsType", listOf("like", "owned", "add"))

    public val knownValues: List<MigrateActivityItemsType> = listOf(`like`, `owned`, `add`)

    public fun safeValueOf(rawValue: String): MigrateActivityItemsType = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
