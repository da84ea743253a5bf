/*
 * Lays out the fields read by the subscription limits check, whose result can take one of two
 * shapes. The returned __typename picks which inline fragment applies: a free limit reports its
 * type and a nested set of remaining counts, while a premium limit reports only its type. Inner
 * lists sit above the lists that use them because the object's vals are set up from top to bottom.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.RemainingSubscriptionLimit
import com.fensalix.app.type.SubscriptionLimitPayload
import com.fensalix.app.type.SubscriptionType

object CheckSubscriptionLimitsQuerySelections {
  /**
   * Both counts are non-null integers, so a free-limit result always carries a value for each.
   */
  val limitCounts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "challengeParticipations",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "challengeCreations",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * remaining is non-null and carries the two limitCounts fields beneath the free limit's type.
   */
  val remainingLimits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = SubscriptionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "remaining",
      type = RemainingSubscriptionLimit.type.notNull()
    ).selections(limitCounts).build()
  )

  val typeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = SubscriptionType.type.notNull()
    ).build()
  )

  /**
   * Each fragment lists exactly one possible type, so only the fragment whose name equals the
   * returned __typename contributes fields.
   */
  val limitFragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionFreeLimit",
      possibleTypes = listOf(
        "SubscriptionFreeLimit"
      )
    ).selections(remainingLimits).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionPremiumLimit",
      possibleTypes = listOf(
        "SubscriptionPremiumLimit"
      )
    ).selections(typeSelections).build()
  )

  /**
   * The root field takes no arguments, so this check runs without variables.
   */
  val checkLimitsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkSubscriptionLimits",
      type = SubscriptionLimitPayload.type.notNull()
    ).selections(limitFragments).build()
  )
}
