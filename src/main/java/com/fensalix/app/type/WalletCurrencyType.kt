/*
 * Converts the raw string "Superlike" to its enum constant, and any other string, including
 * "superlike", to UNKNOWN__.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class WalletCurrencyType(
  public val rawValue: String,
) {
  `Superlike`("Superlike"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("WalletCurrencyType", listOf("Superlike"))

    /**
     * knownValues excludes UNKNOWN__, so only "Superlike" can match.
     */
    public val knownValues: List<WalletCurrencyType> = listOf(`Superlike`)

    public fun safeValueOf(rawValue: String): WalletCurrencyType = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
