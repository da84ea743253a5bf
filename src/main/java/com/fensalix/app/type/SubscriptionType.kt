/*
 * Converts the raw strings "free" and "premium" to enum constants, and any other string to
 * UNKNOWN__.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class SubscriptionType(
  public val rawValue: String,
) {
  `free`("free"),
  `premium`("premium"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SubscriptionType", listOf("free", "premium"))

    public val knownValues: List<SubscriptionType> = listOf(`free`, `premium`)

    public fun safeValueOf(rawValue: String): SubscriptionType = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Delegates to safeValueOf, so it too returns UNKNOWN__ instead of throwing on an unlisted
     * string.
     */
    public fun fromValue(rawValue: String): SubscriptionType = safeValueOf(rawValue)
  }
}
