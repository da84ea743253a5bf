/*
 * Maps the GraphQL GroupMemberStatusType enum, a member being accepted or pending, to Kotlin
 * values by their raw strings.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.EnumType

public enum class GroupMemberStatusType(
  public val rawValue: String,
) {
  `accepted`("accepted"),
  `pending`("pending"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("GroupMemberStatusType", listOf("accepted", "pending"))

    public val knownValues: List<GroupMemberStatusType> = listOf(`accepted`, `pending`)

    /**
     * The match is exact and case-sensitive, so "Accepted" or any other unlisted string returns
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GroupMemberStatusType = knownValues.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
