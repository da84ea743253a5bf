/*
 * Describes the removeActivityFromChallenge mutation. __root sends the single input argument and
 * reads back only removedActivityCombinationId, which, like the payload holding it, is non-null.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.RemoveActivityFromChallengePayload

object RemoveActivityFromChallengeMutationSelections {
  /**
   * This list is declared above __root because object properties initialise in order, and __root
   * reads it.
   */
  private val __removeActivityFromChallenge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removedActivityCombinationId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeActivityFromChallenge",
      type = RemoveActivityFromChallengePayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__removeActivityFromChallenge_input).build()
    ))
    .selections(__removeActivityFromChallenge)
    .build()
  )
}
